/*
 * Cancels block breaks, left clicks on blocks and farmland trampling on the NeoForge event bus
 * when the shared crop rules or config flags call for it. The constructor registers this instance,
 * so each @SubscribeEvent method runs as a handler. The break and left-click handlers use the same
 * crop check and the same notification before cancelling.
 */
package com.dalvenor.neoforge;

import com.dalvenor.GuardCommon;
import com.dalvenor.crop.CropGuardCommon;
import com.dalvenor.crop.CropGuardConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Crop Guard - NeoForge Standalone Edition
 * 
 * Protects your crops and farmland from accidental destruction!
 * - Prevents farmland trampling
 * - Prevents accidental crop destruction when harvesting
 */
@Mod("cropguard")
public class CropGuardNeoForge {

    public CropGuardNeoForge() {
        GuardCommon.LOGGER.info("[Crop Guard] NeoForge standalone Crop Guard initialized.");
        // Registering the instance is what lets the non-static handlers below receive events;
        // without this call none of them fire.
        NeoForge.EVENT_BUS.register(this);
    }
    
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        BlockState state = event.getState();

        // Handle crop break protection
        if (event.getLevel() instanceof Level world) {
            // The crop check needs a Level, so a break event whose level is some other accessor
            // skips the check and the break goes ahead.
            if (CropGuardCommon.shouldPreventCropBreak(player, state, world, event.getPos())) {
                CropGuardCommon.notifyCropProtected(player);
                event.setCanceled(true);
                return;
            }
        }
    }
    
    @SubscribeEvent
    public void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
        // Trampling is cancelled only when both the global enabled flag and the trample flag are
        // true; if either is false the event is left untouched and the trample proceeds.
        if (!CropGuardConfig.INSTANCE.enabled || !CropGuardConfig.INSTANCE.preventFarmlandTrample) {
            return;
        }
        
        // Cancel the trampling event
        event.setCanceled(true);
    }
    
    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        Level world = event.getLevel();
        // The block state is looked up in the level at the clicked position, so the same crop
        // check used on breaking can run on the first hit too.
        BlockState state = world.getBlockState(event.getPos());

        // Only check for crop protection
        if (CropGuardCommon.shouldPreventCropBreak(player, state, world, event.getPos())) {
            CropGuardCommon.notifyCropProtected(player);
            event.setCanceled(true);
        }
    }
}
