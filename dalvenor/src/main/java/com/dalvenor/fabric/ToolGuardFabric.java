/*
 * Registers three Fabric callbacks at mod start that share one pattern: take the stack in the
 * acting hand, ask ToolGuardCommon whether it is locked, and if so notify the player and return a
 * failing result instead of the passing one. The config is loaded first because every check reads
 * ToolGuardConfig.INSTANCE.
 */
package com.dalvenor.fabric;

import com.dalvenor.tool.ToolGuardCommon;
import com.dalvenor.tool.ToolGuardConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1799;

public class ToolGuardFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        ToolGuardConfig.load();

        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            class_1799 stack = player.method_5998(hand);
            // isToolLocked may swap a healthier copy into the main hand and return false, so the
            // attack proceeds; the local stack still refers to the old item.
            if (ToolGuardCommon.isToolLocked(stack, player)) {
                ToolGuardCommon.notifyToolLocked(stack, player);
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            if (ToolGuardCommon.isToolLocked(stack, player)) {
                ToolGuardCommon.notifyToolLocked(stack, player);
                // Item use needs a typed result carrying the stack: method_22431 when locked,
                // method_22430 otherwise.
                return class_1271.method_22431(stack);
            }
            return class_1271.method_22430(stack);
        });

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            class_1799 stack = player.method_5998(hand);
            if (ToolGuardCommon.isToolLocked(stack, player)) {
                ToolGuardCommon.notifyToolLocked(stack, player);
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
    }
}
