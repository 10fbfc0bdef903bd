/*
 * Intercepts method_9554 on class_2344 at its head. Depending on CropGuardConfig flags and whether
 * the entity is a class_1657, it runs the class_2248 parent version instead and cancels the
 * original body. The flags are read on every call.
 */
package com.dalvenor.mixin;

import com.dalvenor.crop.CropGuardConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2344.class)
public abstract class FarmBlockMixin extends class_2248 {
    /**
     * Exists only because class_2248 has no no-argument constructor; Mixin never instantiates this
     * class.
     */
    public FarmBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Inject(method = "method_9554(Lnet/minecraft/class_1937;Lnet/minecraft/class_2680;Lnet/minecraft/class_2338;Lnet/minecraft/class_1297;F)V", at = @At("HEAD"), cancellable = true)
    private void cropguard$onFallOn(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance, CallbackInfo ci) {
        // When disabled, returns without cancelling, so the original method runs unchanged.
        if (!CropGuardConfig.INSTANCE.enabled) return;
        boolean isPlayer = entity instanceof class_1657;
        // class_1657 entities follow preventFarmlandTrample and all others follow
        // preventMobTrample. For example, a non-class_1657 entity with preventMobTrample false
        // falls through to the original.
        if ((isPlayer && CropGuardConfig.INSTANCE.preventFarmlandTrample) || (!isPlayer && CropGuardConfig.INSTANCE.preventMobTrample)) {
            // Keep the plain block landing behaviour (fall damage) but skip the farmland trampling
            super.method_9554(level, state, pos, entity, fallDistance);
            // Cancelling after the parent call stops the original body from also running.
            ci.cancel();
        }
    }
}
