/*
 * Post-processes the integer a living entity returns from method_6096 by subtracting the defense
 * of each head, chest, legs or feet stack that ArmorGuardCommon reports as at its durability
 * threshold.
 */
package com.dalvenor.mixin;

import com.dalvenor.armor.ArmorGuardCommon;
import com.dalvenor.armor.ArmorGuardConfig;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    private static final class_1304[] GUARD$ARMOR_SLOTS = {
        class_1304.field_6169, // Head
        class_1304.field_6174, // Chest
        class_1304.field_6172, // Legs
        class_1304.field_6166  // Feet
    };

    // Removes the defense of armor pieces at their durability threshold from the armor value
    @Inject(
        method = "method_6096",
        at = @At("RETURN"),
        cancellable = true
    )
    private void armorguard$deductBrokenArmorValue(CallbackInfoReturnable<Integer> cir) {
        if (!ArmorGuardConfig.INSTANCE.enabled) return;

        int current = cir.getReturnValue();
        // A total of zero or less is returned unchanged and the slot scan is skipped.
        if (current <= 0) return;

        class_1309 self = (class_1309) (Object) this;
        int brokenDefense = 0;

        for (class_1304 slot : GUARD$ARMOR_SLOTS) {
            class_1799 stack = self.method_6118(slot);
            if (ArmorGuardCommon.isArmorAtThreshold(stack)) {
                brokenDefense += ArmorGuardCommon.getArmorDefense(stack);
            }
        }

        if (brokenDefense > 0) {
            // Clamped at zero: a total of 8 with threshold pieces worth 6 and 3 yields 0, not -1.
            // The injection is cancellable because setReturnValue requires it.
            cir.setReturnValue(Math.max(0, current - brokenDefense));
        }
    }
}
