/*
 * Calls the shared rule classes ToolGuardCommon, ArmorGuardCommon, CropGuardCommon and
 * GuardManager directly, without any loader, to pin down how items are classified, where damage is
 * capped, which items are left alone, how armor defense is valued, when a crop counts as ripe and
 * how settings files are read. Before each test all three INSTANCE objects are replaced with fresh
 * defaults, so every test starts from the default settings, and only the last test touches the
 * disk.
 */
package com.dalvenor;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvenor.armor.ArmorGuardCommon;
import com.dalvenor.armor.ArmorGuardConfig;
import com.dalvenor.common.GuardManager;
import com.dalvenor.crop.CropGuardCommon;
import com.dalvenor.crop.CropGuardConfig;
import com.dalvenor.tool.ToolGuardCommon;
import com.dalvenor.tool.ToolGuardConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2282;
import net.minecraft.class_2302;
import net.minecraft.class_2421;
import net.minecraft.class_2513;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3830;
import net.minecraft.class_4970;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules every loader's jobs rest on, through the shared classes. */
class RulesTest {
    /**
     * Its id holds none of the words the vanilla items below carry, yet isTool accepts it.
     */
    static class ModdedSwordItem extends class_1792 { ModdedSwordItem() { super("ruby_blade", 100, 0); } }
    /**
     * Likewise an armor piece, with defense 2, whose id ends in none of the vanilla slot names
     * used below.
     */
    static class ModArmorItem extends class_1792 { ModArmorItem() { super("ruby_cap", 100, 2); } }
    /**
     * A block outside the known crop kinds, used to check that any block with an age property
     * counts as a crop.
     */
    static class BerryBushBlock extends class_2248 { BerryBushBlock() { super(new class_4970.class_2251()); } }

    /**
     * Builds every item with 0 as its third constructor argument, the defense value FabricTest
     * passes there.
     */
    static class_1799 stack(String id, int max, int damage) {
        class_1799 stack = new class_1799(new class_1792(id, max, 0));
        stack.method_7974(damage);
        return stack;
    }

    @BeforeEach
    void defaults() {
        ToolGuardConfig.INSTANCE = new ToolGuardConfig();
        ArmorGuardConfig.INSTANCE = new ArmorGuardConfig();
        CropGuardConfig.INSTANCE = new CropGuardConfig();
    }

    @Test
    void toolsAndArmorAreToldApart() {
        assertTrue(ToolGuardCommon.isTool(stack("diamond_pickaxe", 1561, 0)));
        assertTrue(ToolGuardCommon.isTool(stack("fishing_rod", 64, 0)));
        assertTrue(ToolGuardCommon.isTool(new class_1799(new ModdedSwordItem())));
        assertFalse(ToolGuardCommon.isTool(stack("diamond_helmet", 363, 0)), "armor is no tool");
        // A maximum of 0 marks an item that takes no damage, which is never a tool.
        assertFalse(ToolGuardCommon.isTool(stack("stick", 0, 0)), "not damageable");
        assertFalse(ToolGuardCommon.isTool(class_1799.EMPTY));
        assertTrue(ArmorGuardCommon.isArmor(stack("elytra", 432, 0)));
        assertTrue(ArmorGuardCommon.isArmor(stack("wolf_armor", 64, 0)));
        assertTrue(ArmorGuardCommon.isArmor(new class_1799(new ModArmorItem())));
        assertFalse(ArmorGuardCommon.isArmor(stack("iron_sword", 250, 0)));
    }

    @Test
    void thresholdOfZeroActsAsOne() {
        ToolGuardConfig.INSTANCE.durabilityThreshold = 0;
        // 250 max and 249 damage leave 1 point, which is at the threshold once 0 acts as 1; 248
        // leaves 2, which is not.
        assertTrue(ToolGuardCommon.isToolAtThreshold(stack("iron_axe", 250, 249)));
        assertFalse(ToolGuardCommon.isToolAtThreshold(stack("iron_axe", 250, 248)));
        ArmorGuardConfig.INSTANCE.durabilityThreshold = 0;
        class_1799 boots = stack("iron_boots", 195, 190);
        // 190 + 10 would pass 195, so damage stops at 195 - 1 = 194; a null player is accepted and
        // simply gets no notices.
        assertTrue(GuardManager.handleHurtAndBreak(boots, 10, null));
        assertEquals(194, boots.method_7919());
    }

    @Test
    void ignoredAndUnenchantedItemsAreLeftAlone() {
        // The padded, upper-case entry still matches shears, so entries are matched after trimming
        // and without regard to case.
        ToolGuardConfig.INSTANCE.ignoredItems = List.of("  SHEARS ", "");
        class_1799 shears = stack("shears", 238, 237);
        assertFalse(ToolGuardCommon.isToolAtThreshold(shears));
        assertFalse(GuardManager.handleHurtAndBreak(shears, 5, null));
        ArmorGuardConfig.INSTANCE.onlyProtectEnchanted = true;
        class_1799 helmet = stack("iron_helmet", 165, 160);
        // The unenchanted helmet is not protected, so the call reports false; setting enchanted
        // flips the same call to true.
        assertFalse(GuardManager.handleHurtAndBreak(helmet, 10, null));
        helmet.enchanted = true;
        assertTrue(GuardManager.handleHurtAndBreak(helmet, 10, null));
        ArmorGuardConfig.INSTANCE.protectWolfArmor = false;
        // The wolf armor is at its threshold with 1 point left, but protectWolfArmor off excludes
        // it.
        assertFalse(ArmorGuardCommon.isArmorAtThreshold(stack("wolf_armor", 64, 63)));
    }

    @Test
    void hurtAndBreakPinsToolsAndArmorAtTheThreshold() {
        ToolGuardConfig.INSTANCE.durabilityThreshold = 3;
        class_3222 player = new class_3222(new class_3218(), "Alex");
        class_1799 sword = stack("iron_sword", 250, 240);
        // 240 + 7 = 247 leaves exactly 3 of 250, no fewer than the threshold, so nothing needs
        // saving and the call returns false.
        assertFalse(GuardManager.handleHurtAndBreak(sword, 7, player), "stays above the threshold");
        assertTrue(GuardManager.handleHurtAndBreak(sword, 8, player));
        // Damage is pinned at 250 - 3 = 247, leaving the 3 points the message reports.
        assertEquals(247, sword.method_7919());
        assertEquals(List.of("sound field_14559 volume 1.0 pitch 1.0", "action bar: Tool Guard saved your item.minecraft.iron_sword: 3 durability left"), player.received);
        class_1799 chestplate = stack("golden_chestplate", 112, 100);
        assertTrue(GuardManager.handleHurtAndBreak(chestplate, 50, null));
        // Armor keeps its own default threshold of 1, not the tool's 3: 112 - 1 = 111.
        assertEquals(111, chestplate.method_7919());
        assertFalse(GuardManager.handleHurtAndBreak(stack("apple", 0, 0), 5, null));
    }

    @Test
    void armorDefenseBySlotAndMaterial() {
        // The stacks carry 0 as their item's defense, so these values do not come from that
        // argument; they follow slot and material.
        assertEquals(8, ArmorGuardCommon.getArmorDefense(stack("netherite_chestplate", 592, 0)));
        assertEquals(4, ArmorGuardCommon.getArmorDefense(stack("chainmail_leggings", 225, 0)));
        assertEquals(2, ArmorGuardCommon.getArmorDefense(stack("turtle_helmet", 275, 0)));
        assertEquals(1, ArmorGuardCommon.getArmorDefense(stack("leather_boots", 65, 0)));
        assertEquals(6, ArmorGuardCommon.getArmorDefense(stack("copper_chestplate", 100, 0)), "unknown material");
        assertEquals(11, ArmorGuardCommon.getArmorDefense(stack("wolf_armor", 64, 0)));
        assertEquals(0, ArmorGuardCommon.getArmorDefense(stack("elytra", 432, 0)));
        ArmorGuardConfig.INSTANCE.deductBrokenArmorDefense = false;
        // With deduction off the value to take off is 0, even for a full-value piece.
        assertEquals(0, ArmorGuardCommon.getArmorDefense(stack("netherite_chestplate", 592, 0)));
    }

    @Test
    void cropsAndTheirRipeAges() {
        assertFalse(CropGuardCommon.isFullyGrown(new class_2680(new class_2302(), Map.of(class_2302.AGE, 6))));
        assertTrue(CropGuardCommon.isFullyGrown(new class_2680(new class_2302(), Map.of(class_2302.AGE, 7))));
        assertFalse(CropGuardCommon.isFullyGrown(new class_2680(new class_2421(), Map.of(class_2421.field_11306, 2))));
        assertTrue(CropGuardCommon.isFullyGrown(new class_2680(new class_2282(), Map.of(class_2282.field_10779, 2))));
        assertFalse(CropGuardCommon.isFullyGrown(new class_2680(new class_3830(), Map.of(class_3830.field_17000, 2))));
        assertTrue(CropGuardCommon.isFullyGrown(new class_2680(new class_2513(), Map.of(class_2513.field_11584, 7))));
        class_2758 age = new class_2758("AGE", 0, 5);
        assertTrue(CropGuardCommon.isCrop(new class_2680(new BerryBushBlock(), Map.of(age, 4))));
        assertFalse(CropGuardCommon.isFullyGrown(new class_2680(new BerryBushBlock(), Map.of(age, 4))));
        // For a block without a known rule, ripe means the top of its age range, 5 here.
        assertTrue(CropGuardCommon.isFullyGrown(new class_2680(new BerryBushBlock(), Map.of(age, 5))));
        assertFalse(CropGuardCommon.isCrop(new class_2680(new BerryBushBlock(), Map.of())), "no age property");
        assertFalse(CropGuardCommon.isCrop(class_2680.AIR));
    }

    @Test
    void sneakingBreaksUnripeCropsOnlyWhenAllowed() {
        class_3222 player = new class_3222(new class_3218(), "Alex");
        class_2680 unripe = new class_2680(new class_2302(), Map.of(class_2302.AGE, 1));
        // The last two arguments may be null for this check.
        assertTrue(CropGuardCommon.shouldPreventCropBreak(player, unripe, null, null));
        player.sneaking = true;
        assertFalse(CropGuardCommon.shouldPreventCropBreak(player, unripe, null, null));
        CropGuardConfig.INSTANCE.allowSneakToBreak = false;
        assertTrue(CropGuardCommon.shouldPreventCropBreak(player, unripe, null, null));
        CropGuardConfig.INSTANCE.preventPrematureBreak = false;
        // With preventPrematureBreak off nothing is prevented, even without sneaking.
        assertFalse(CropGuardCommon.shouldPreventCropBreak(player, unripe, null, null));
    }

    @Test
    void settingsAreReadAndMissingOnesWritten() throws Exception {
        Path file = Path.of("config", "toolguard.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"durabilityThreshold\": 5, \"ignoredItems\": [\"hoe\"]}");
        ToolGuardConfig.load();
        assertEquals(5, ToolGuardConfig.INSTANCE.durabilityThreshold);
        // The list from the file replaces the default empty list.
        assertEquals(List.of("hoe"), ToolGuardConfig.INSTANCE.ignoredItems);
        assertTrue(ToolGuardConfig.INSTANCE.enabled, "a field left out keeps its default");
        Files.delete(file);
        ToolGuardConfig.load();
        assertEquals(1, ToolGuardConfig.INSTANCE.durabilityThreshold);
        // Gson's pretty printing writes a space after the colon, which this string match depends
        // on.
        assertTrue(Files.readString(file).contains("\"durabilityThreshold\": 1"));
    }
}
