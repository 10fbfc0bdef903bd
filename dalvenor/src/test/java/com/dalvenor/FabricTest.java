/*
 * Runs the Guard modules end to end after FabricLoader.start(), driving breaks, falls, item use,
 * attacks and damage through FabricGame and checking both the outcome and the lines steve records
 * in received. The settings files are written once, and before every test GuardCommon.init()
 * reloads all three INSTANCE objects from them, so a setting a test flips on INSTANCE lasts only
 * until the next test. level and steve are instance fields, and JUnit 5 builds a new instance per
 * test method by default, so each test gets a fresh level and an empty received list.
 */
package com.dalvenor;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvenor.armor.ArmorGuardConfig;
import com.dalvenor.crop.CropGuardConfig;
import com.dalvenor.tool.ToolGuardConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2282;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2421;
import net.minecraft.class_2513;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3830;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.FabricGame;
import standin.FabricLoader;

/** Part 1's jobs on Fabric, as the stand-in loader starts it with the agent weaving the mixins. */
class FabricTest {
    static final class_2338 POS = new class_2338(0, 64, 0);
    class_3218 level = new class_3218();
    class_3222 steve = new class_3222(level, "Steve");

    @BeforeAll
    static void start() throws Exception {
        // Files.writeString does not create folders, so the folder must exist before the two files
        // below are written.
        Files.createDirectories(Path.of("config"));
        // Each file sets a single field and loading keeps every other field at its default, so
        // only the crop chat notice and the tool sound volume differ from the defaults here.
        Files.writeString(Path.of("config", "cropguard.json"), "{\"notifyChatMessage\": true}");
        Files.writeString(Path.of("config", "toolguard.json"), "{\"soundVolume\": 0.5}");
        // With no armor file, the first load writes one holding the defaults.
        Files.deleteIfExists(Path.of("config", "armorguard.json"));
        FabricLoader.start();
    }

    @BeforeEach
    void settingsFromFiles() {
        GuardCommon.init();
    }

    /**
     * With max 250 and damage 249 the item has 1 point left, which at the default threshold of 1
     * is the locked state the axe test needs.
     */
    static class_1799 stack(String id, int max, int damage, int defense) {
        class_1799 stack = new class_1799(new class_1792(id, max, defense));
        stack.method_7974(damage);
        return stack;
    }

    @Test
    void startReadsEverySettingsFile() {
        assertTrue(CropGuardConfig.INSTANCE.notifyChatMessage);
        assertEquals(0.5f, ToolGuardConfig.INSTANCE.soundVolume);
        assertTrue(Files.exists(Path.of("config", "armorguard.json")), "Armor Guard's defaults written at start");
    }

    @Test
    void unripeCropsCantBeBroken() {
        // Five unripe states of different block kinds; RulesTest shows the ripe side for two of
        // them, class_2282 at 2 and class_2513 at 7.
        for (class_2680 unripe : List.of(FabricGame.crop(6), new class_2680(new class_2421(), Map.of(class_2421.field_11306, 2)),
                new class_2680(new class_2282(), Map.of(class_2282.field_10779, 1)), new class_2680(new class_3830(), Map.of(class_3830.field_17000, 0)),
                new class_2680(new class_2513(), Map.of(class_2513.field_11584, 6)))) {
            level.setBlock(POS, unripe);
            assertFalse(FabricGame.breakBlock(steve, POS));
        }
        // Changed in cropguard.json: the chat line comes as well as the action bar.
        assertEquals(List.of("sound field_15008 volume 1.0 pitch 1.0", "action bar: This crop isn't ripe yet", "chat: This crop isn't ripe yet"), steve.received.subList(0, 3));
        // Fifteen is five refused breaks times the three lines each one produces: sound, action
        // bar and chat.
        assertEquals(15, steve.received.size());
        level.setBlock(POS, FabricGame.crop(7));
        assertTrue(FabricGame.breakBlock(steve, POS));
        level.setBlock(POS, FabricGame.crop(0));
        // allowSneakToBreak is left at its default of true, so sneaking lets even the age-0 crop
        // break.
        steve.sneaking = true;
        assertTrue(FabricGame.breakBlock(steve, POS));
    }

    @Test
    void farmlandIsNotTrampledButFallDamageStays() {
        // A non-player entity, so its fall is ruled by preventMobTrample rather than
        // preventFarmlandTrample.
        class_1309 zombie = new class_1309(level, "Zombie");
        level.setBlock(POS, new class_2680(new class_2344(), Map.of()));
        FabricGame.fall(steve, POS, 5);
        FabricGame.fall(zombie, POS, 5);
        assertInstanceOf(class_2344.class, level.method_8320(POS).method_26204());
        // Checks that cancelling the trample did not also cancel the fall's damage.
        assertEquals(18, steve.health);
        // Only the mob setting is switched off, so the zombie's next fall is the one that replaces
        // the farmland.
        CropGuardConfig.INSTANCE.preventMobTrample = false;
        FabricGame.fall(zombie, POS, 5);
        assertFalse(level.method_8320(POS).method_26204() instanceof class_2344);
    }

    @Test
    void aWornToolIsLockedUnlessSneakingOrSwapped() {
        class_1799 axe = stack("iron_axe", 250, 249, 0);
        steve.method_6122(class_1268.field_5808, axe);
        assertFalse(FabricGame.breakBlock(steve, POS));
        assertFalse(FabricGame.useItem(steve));
        assertEquals(class_1269.field_5814, AttackEntityCallback.EVENT.invoker().interact(steve, level, class_1268.field_5808, new class_1309(level, "Pig"), null));
        // Index 1 because the first refused action, the break, records the sound first; the item
        // is named item.minecraft.iron_axe, not the plain id given to stack().
        assertEquals("action bar: Your item.minecraft.iron_axe is locked at 1 durability", steve.received.get(1));
        // toolguard.json sets soundVolume 0.5, yet the lock sound is recorded at 0.4 and pitch
        // 1.2, so it is not played at the raw configured values.
        assertEquals("sound field_15008 volume 0.4 pitch 1.2", steve.received.get(0));
        steve.sneaking = true;
        assertTrue(FabricGame.useItem(steve));
        steve.sneaking = false;
        ToolGuardConfig.INSTANCE.autoSwapToHealthyTool = true;
        class_1799 spare = new class_1799(axe.method_7909());
        // The spare goes into inventory slot 4, where the swap has to find it.
        steve.method_31548().method_5447(4, spare);
        assertTrue(FabricGame.useItem(steve));
        assertSame(spare, steve.method_5998(class_1268.field_5808));
        // The swap exchanges the two stacks: the worn axe takes the spare's slot instead of being
        // dropped.
        assertSame(axe, steve.method_31548().method_5438(4));
        assertEquals("action bar: Tool Guard swapped in a healthier item.minecraft.iron_axe", steve.received.get(steve.received.size() - 1));
    }

    @Test
    void aToolAboutToBreakIsSaved() {
        // 131 max with 100 damage; a hit of 50 would reach 150, so damage is pinned at 131 - 1 =
        // 130, leaving the one point the message reports.
        class_1799 hoe = stack("stone_hoe", 131, 100, 0);
        FabricGame.hurt(hoe, 50, steve);
        assertEquals(130, hoe.method_7919());
        assertEquals("action bar: Tool Guard saved your item.minecraft.stone_hoe: 1 durability left", steve.received.get(1));
        // "hoe" is a substring of stone_hoe, so the same hoe loses its protection and the next hit
        // breaks it.
        ToolGuardConfig.INSTANCE.ignoredItems = List.of("hoe");
        FabricGame.hurt(hoe, 5, steve);
        assertTrue(hoe.method_7960());
        // Cleared first so that only the enchantment rule decides the unenchanted shovel's fate:
        // 200 + 60 passes its 250.
        ToolGuardConfig.INSTANCE.ignoredItems = List.of();
        ToolGuardConfig.INSTANCE.onlyProtectEnchanted = true;
        class_1799 shovel = stack("iron_shovel", 250, 200, 0);
        FabricGame.hurt(shovel, 60, steve);
        assertTrue(shovel.method_7960());
        assertEquals("broke iron_shovel", steve.received.get(steve.received.size() - 1));
    }

    @Test
    void armorIsSavedAndAGlidersElytraCallsForSlowFalling() {
        class_1799 wolfArmor = stack("wolf_armor", 64, 60, 11);
        FabricGame.hurt(wolfArmor, 10, steve);
        assertEquals(63, wolfArmor.method_7919());
        ArmorGuardConfig.INSTANCE.protectWolfArmor = false;
        FabricGame.hurt(wolfArmor, 10, steve);
        assertTrue(wolfArmor.method_7960());
        // Clearing makes the list check below cover only the elytra's lines.
        steve.received.clear();
        steve.fallFlying = true;
        class_1799 elytra = stack("elytra", 432, 430, 0);
        FabricGame.hurt(elytra, 5, steve);
        assertEquals(431, elytra.method_7919());
        // The effect's 200 ticks are announced as 10 seconds, at the game's 20 ticks a second.
        assertEquals(List.of("sound field_14833 volume 1.0 pitch 1.0", "action bar: Armor Guard saved your item.minecraft.elytra: 1 durability left",
                "effect slow_falling for 200 ticks", "action bar: Elytra at its limit: slow falling for 10 seconds"), steve.received);
    }

    @Test
    void armorValueLosesThePiecesAtTheirThreshold() {
        steve.equip(class_1304.field_6166, stack("diamond_boots", 429, 0, 3));
        steve.equip(class_1304.field_6174, stack("diamond_chestplate", 528, 527, 8));
        // The chestplate at its threshold has its counted 8 taken off: 3 + 8 - 8 = 3.
        assertEquals(3, steve.method_6096());
        // A chestplate worth less than the 8 its kind is counted at: 4 + 3 - 8 stays at 0.
        steve.equip(class_1304.field_6174, stack("diamond_chestplate", 528, 527, 4));
        assertEquals(0, steve.method_6096());
        ArmorGuardConfig.INSTANCE.deductBrokenArmorDefense = false;
        // With deduction off both pieces count in full: 4 + 3 = 7.
        assertEquals(7, steve.method_6096());
    }
}
