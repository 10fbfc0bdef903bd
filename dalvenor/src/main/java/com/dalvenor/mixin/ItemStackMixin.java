/*
 * Intercepts method_7956 on class_1799 at its head and passes the stack, amount and class_3222 to
 * GuardManager.handleHurtAndBreak. A true result cancels the original body, so that body never
 * invokes onBreak.
 */
package com.dalvenor.mixin;

import com.dalvenor.common.GuardManager;

import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {
    @Inject(method = "method_7956(ILnet/minecraft/class_3218;Lnet/minecraft/class_3222;Ljava/util/function/Consumer;)V", at = @At("HEAD"), cancellable = true)
    private void guard$onHurtAndBreak(int amount, class_3218 level, class_3222 player, Consumer<class_1792> onBreak, CallbackInfo ci) {
        // Casting through Object is required because this mixin does not statically extend
        // class_1799. At runtime, this is the class_1799 instance.
        class_1799 self = (class_1799) (Object) this;
        if (GuardManager.handleHurtAndBreak(self, amount, player)) {
            ci.cancel();
        }
    }
}
