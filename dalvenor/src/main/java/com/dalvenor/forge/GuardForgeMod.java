/*
 * Runs shared setup, then registers the mod instance on the Forge event bus so its handlers can
 * cancel player actions. Block breaks and left-clicks on blocks are cancelled when the crop check
 * says the block is protected, and the player is notified. Farmland trampling is cancelled
 * whenever two crop config flags are both on. Left-clicks, right-clicks on items or blocks, and
 * entity attacks are cancelled when the held stack is tool-locked. On left-click, the lock check
 * runs first and returns early, so only one notice is sent.
 */
package com.dalvenor.forge;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("guard")
public class GuardForgeMod {
    public GuardForgeMod() {
        // Common setup runs before registration, so no handler below can fire before it completes.
        com.dalvenor.GuardCommon.init();

        // Subscribe to global Forge events
        MinecraftForge.EVENT_BUS.register(this);

        com.dalvenor.GuardCommon.LOGGER.info("[Guard] Initialized 1.20.1 Forge Guard mods!");
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        BlockState state = event.getState();
        // The crop check needs a full Level; if the event's level is another accessor type, the
        // break goes ahead with no protection.
        if (!(event.getLevel() instanceof Level level))
            return;
        BlockPos pos = event.getPos();

        // Notify first, then cancel, so the player sees why the break did nothing.
        if (com.dalvenor.crop.CropGuardCommon.shouldPreventCropBreak(player, state, level, pos)) {
            com.dalvenor.crop.CropGuardCommon.notifyCropProtected(player);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
        // No player or position check here: with both flags true, every trample is cancelled, and
        // with either flag false, none are.
        if (com.dalvenor.crop.CropGuardConfig.INSTANCE.enabled && com.dalvenor.crop.CropGuardConfig.INSTANCE.preventFarmlandTrample) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        // 1. Tool locking check
        if (com.dalvenor.tool.ToolGuardCommon.isToolLocked(stack, player)) {
            com.dalvenor.tool.ToolGuardCommon.notifyToolLocked(stack, player);
            event.setCanceled(true);
            // Returning keeps a locked-tool click from also running the crop check and sending a
            // second notice.
            return;
        }

        // 2. Crop Guard left-click breaking block check
        Level level = event.getLevel();
        // The block state is read from the level at the clicked position, so the crop check gets
        // the same inputs as in the break handler.
        BlockState state = level.m_8055_(event.getPos());
        if (com.dalvenor.crop.CropGuardCommon.shouldPreventCropBreak(player, state, level, event.getPos())) {
            com.dalvenor.crop.CropGuardCommon.notifyCropProtected(player);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        // Tool usage lock check
        if (com.dalvenor.tool.ToolGuardCommon.isToolLocked(stack, player)) {
            com.dalvenor.tool.ToolGuardCommon.notifyToolLocked(stack, player);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        // Tool usage lock check on block interaction too
        if (com.dalvenor.tool.ToolGuardCommon.isToolLocked(stack, player)) {
            com.dalvenor.tool.ToolGuardCommon.notifyToolLocked(stack, player);
            // This handler uses the same lock check as item use, so a locked stack is blocked on
            // blocks too, but with no crop check.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        // This event does not supply a stack, so the stack is read from the player before the lock
        // check.
        ItemStack stack = player.m_21205_();

        // Tool usage lock check when attacking entities/mobs
        if (com.dalvenor.tool.ToolGuardCommon.isToolLocked(stack, player)) {
            com.dalvenor.tool.ToolGuardCommon.notifyToolLocked(stack, player);
            event.setCanceled(true);
        }
    }
}
