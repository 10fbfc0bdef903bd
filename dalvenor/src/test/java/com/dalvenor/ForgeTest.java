/*
 * Loads the Forge mods from META-INF/mods.toml with ModLoading and posts events on
 * MinecraftForge.EVENT_BUS against a ForgeWorld, where a post returning true means a listener
 * cancelled the event. toolguard.json is written before loading and the threshold captured
 * straight after, so the loading itself is shown to read the file. Before each test the tool and
 * crop INSTANCE objects are replaced with fresh defaults, not reread from the file, so the tests
 * run at threshold 1 and no setting change leaks between them.
 */
package com.dalvenor;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvenor.crop.CropGuardConfig;
import com.dalvenor.tool.ToolGuardConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.common.Mod;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ForgeWorld;
import standin.ModLoading;

/** Part 1's Forge edition, as the stand-in FML constructs it, with events posted on the bus. */
class ForgeTest {
    static List<Object> mods;
    /**
     * Captured here because the per-test reset replaces INSTANCE before any test can look at it.
     */
    static int thresholdRead;
    /**
     * A new world per test, so received counts start from zero in each one.
     */
    ForgeWorld w = new ForgeWorld();

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "toolguard.json"), "{\"durabilityThreshold\": 2}");
        mods = ModLoading.load("META-INF/mods.toml", Mod.class);
        thresholdRead = ToolGuardConfig.INSTANCE.durabilityThreshold;
    }

    @BeforeEach
    void defaults() {
        ToolGuardConfig.INSTANCE = new ToolGuardConfig();
        CropGuardConfig.INSTANCE = new CropGuardConfig();
    }

    long notices(String text) {
        return w.steve.received.stream().filter(line -> line.contains(text)).count();
    }

    @Test
    void startConstructsTheFourModsAndReadsTheSettings() {
        // Checks both which mod classes are built and the order they are constructed in.
        assertEquals(List.of("GuardForgeMod", "ArmorGuardForge", "CropGuardForge", "ToolGuardForge"), mods.stream().map(m -> m.getClass().getSimpleName()).toList());
        assertEquals(2, thresholdRead);
    }

    @Test
    void onlyAnUnripeCropInALevelIsProtected() {
        assertTrue(MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(w.level, w.unripe, w.level.getBlockState(w.unripe), w.steve)));
        assertEquals(1, notices("isn't ripe"));
        assertFalse(MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(w.level, w.ripe, w.level.getBlockState(w.ripe), w.steve)));
        // The same unripe state posted with a new class_1937 instead of w.level goes through, so
        // the listener depends on the level and not only on the block state.
        assertFalse(MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(new class_1937(), w.unripe, ForgeWorld.crop(0), w.steve)));
    }

    @Test
    void tramplingIsCancelledWhileItsSettingIsOn() {
        assertTrue(MinecraftForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(w.level, w.farmland, w.level.getBlockState(w.farmland))));
        CropGuardConfig.INSTANCE.preventFarmlandTrample = false;
        assertFalse(MinecraftForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(w.level, w.farmland, w.level.getBlockState(w.farmland))));
    }

    @Test
    void leftClickChecksTheToolBeforeTheCrop() {
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(w.steve, w.unripe)));
        // With the worn tool in hand the tool lock fires and the crop check never runs, so no
        // ripeness notice appears.
        assertEquals(1, notices("locked"));
        assertEquals(0, notices("isn't ripe"));
        // An undamaged stack of the same item removes the lock, letting the crop rule decide the
        // next click.
        w.steve.method_6122(class_1268.field_5808, new ItemStack(w.pickaxe.method_7909()));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(w.steve, w.unripe)));
        assertEquals(1, notices("isn't ripe"));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(w.steve, w.ripe)));
    }

    @Test
    void aLockedToolCantBeUsedUnlessSneakingOrSwapped() {
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(w.steve, class_1268.field_5808)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(w.steve, class_1268.field_5808, w.ripe)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(w.steve, new class_1309(w.level, "Pig"))));
        // One lock notice for each of the three cancelled interactions.
        assertEquals(3, notices("locked"));
        w.steve.sneaking = true;
        assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(w.steve, new class_1309(w.level, "Pig"))));
        w.steve.sneaking = false;
        ToolGuardConfig.INSTANCE.autoSwapToHealthyTool = true;
        ItemStack spare = new ItemStack(w.pickaxe.method_7909());
        // The spare goes into inventory slot 0, from which the swap moves it into the main hand
        // before the attack is let through.
        w.steve.method_31548().method_5447(0, spare);
        assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(w.steve, new class_1309(w.level, "Pig"))));
        assertSame(spare, w.steve.getMainHandItem());
    }
}
