package com.dalvenor.fabric;

import com.dalvenor.crop.CropGuardCommon;
import com.dalvenor.crop.CropGuardConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1269;
import net.minecraft.class_2680;

/**
 * The break event stops the final break. The attack hook stops the first hit, before mining
 * starts.
 */
public class CropGuardFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // The config must load before registration, because both handlers read
        // CropGuardConfig.INSTANCE.
        CropGuardConfig.load();

        // Register block break protection event
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
            if (CropGuardCommon.shouldPreventCropBreak(player, state, level, pos)) {
                CropGuardCommon.notifyCropProtected(player);
                return false; // Cancel break
            }
            return true; // Allow break
        });

        // Register attack block event (prevents breaking in creative and early start of mining)
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // The attack callback gets no block state, so it is read from the world at pos.
            class_2680 state = world.method_8320(pos);
            if (CropGuardCommon.shouldPreventCropBreak(player, state, world, pos)) {
                CropGuardCommon.notifyCropProtected(player);
                return class_1269.field_5814; // FAIL (to halt further processing like block mining start)
            }
            return class_1269.field_5811; // PASS
        });
    }
}
