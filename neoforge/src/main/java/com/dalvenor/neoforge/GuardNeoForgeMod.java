/*
 * Runs crop and tool protection together from one mod. Each handler asks the shared check classes
 * whether the player's action should be stopped, and if so notifies the player and cancels the
 * event. The constructor runs GuardCommon.init() before registering the handlers. The left-click
 * handler combines both checks and tests the locked tool before the crop rule, so a click produces
 * at most one notification.
 */
package com.dalvenor.neoforge;

import com.dalvenor.GuardCommon;
import com.dalvenor.crop.CropGuardCommon;
import com.dalvenor.crop.CropGuardConfig;
import com.dalvenor.tool.ToolGuardCommon;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Guard - NeoForge Combined Edition
 * 
 * Handles the guard events in one mod:
 * - Crop Guard: Protects crops from accidental destruction
 * - Tool Guard: Blocks use of locked tools
 */
@Mod("guard")
public class GuardNeoForgeMod {

    public GuardNeoForgeMod() {
        // Initialization runs before the handlers are registered, so no event reaches them before
        // GuardCommon.init() has finished.
        GuardCommon.init();
        // Registering the instance is what lets the non-static handlers below receive events;
        // without it none of them fire.
        NeoForge.EVENT_BUS.register(this);
        GuardCommon.LOGGER.info("[Guard] NeoForge Guard mods initialized with all 3 modules!");
    }
    
    // ==================== Crop Guard Events ====================
    
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        BlockState state = event.getState();

        // Handle crop break protection
        if (event.getLevel() instanceof Level world) {
            // The crop check needs a Level, so a break event whose level is some other accessor
            // skips the check and the break goes through.
            if (CropGuardCommon.shouldPreventCropBreak(player, state, world, event.getPos())) {
                CropGuardCommon.notifyCropProtected(player);
                event.setCanceled(true);
                return;
            }
        }
    }
    
    @SubscribeEvent
    public void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
        // Both the global enabled flag and the trample flag must be true for trampling to be
        // cancelled; if either is false the trample proceeds.
        if (!CropGuardConfig.INSTANCE.enabled || !CropGuardConfig.INSTANCE.preventFarmlandTrample) {
            return;
        }
        event.setCanceled(true);
    }
    
    // ==================== Combined Block Interaction ====================
    
    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        // Tool Guard: check breaking first
        if (ToolGuardCommon.isToolLocked(stack, player)) {
            ToolGuardCommon.notifyToolLocked(stack, player);
            event.setCanceled(true);
            return;
        }

        // Crop Guard: check crop protection
        Level world = event.getLevel();
        // The block state is looked up in the level at the clicked position, so the crop rule can
        // judge the block being hit.
        BlockState state = world.getBlockState(event.getPos());
        if (CropGuardCommon.shouldPreventCropBreak(player, state, world, event.getPos())) {
            CropGuardCommon.notifyCropProtected(player);
            event.setCanceled(true);
        }
    }
    
    // ==================== Tool Guard Events ====================
    
    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        
        // Using an item in the air and using it on a block arrive as separate events, so the same
        // locked-tool check is repeated in both handlers. Removing either one would let that kind
        // of use through.
        if (ToolGuardCommon.isToolLocked(stack, player)) {
            ToolGuardCommon.notifyToolLocked(stack, player);
            event.setCanceled(true);
        }
    }
    
    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        
        if (ToolGuardCommon.isToolLocked(stack, player)) {
            ToolGuardCommon.notifyToolLocked(stack, player);
            event.setCanceled(true);
        }
    }
    
    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        // This handler checks the player's main-hand item, so an item held in the off hand is not
        // checked on attacks.
        ItemStack stack = player.getMainHandItem();
        
        if (ToolGuardCommon.isToolLocked(stack, player)) {
            ToolGuardCommon.notifyToolLocked(stack, player);
            event.setCanceled(true);
        }
    }
}
