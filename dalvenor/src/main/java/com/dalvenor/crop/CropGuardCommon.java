package com.dalvenor.crop;

import com.dalvenor.common.VersionCompat;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2282;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2421;
import net.minecraft.class_2513;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3830;

/**
 * Shared crop rules. Every call reads CropGuardConfig.INSTANCE, so config values take effect on
 * the next check.
 */
public class CropGuardCommon {

    /**
     * Comprehensive check to see if a block state belongs to a crop, bush, or growing block.
     */
    public static boolean isCrop(class_2680 state) {
        // A null state, or one for which method_26215 is true, is never a crop. Later calls can
        // therefore rely on a non-null block.
        if (state == null || state.method_26215()) {
            return false;
        }
        class_2248 block = state.method_26204();
        
        // Standard block classes
        if (block instanceof class_2302) return true; // CropBlock and its subclasses
        if (block instanceof class_2421) return true; // NetherWartBlock
        if (block instanceof class_2282) return true; // CocoaBlock
        if (block instanceof class_3830) return true; // SweetBerryBushBlock
        if (block instanceof class_2513) return true; // StemBlock
        
        // Fallback heuristic based on class name and properties
        String className = block.getClass().getSimpleName().toLowerCase();
        // The name fallback matches substrings of the lower-cased simple class name. Such a block
        // counts only if it also has an integer property named "age", with case ignored. A
        // matching class without one returns false.
        if (className.contains("crop") || className.contains("bush") || className.contains("stem")) {
            var properties = state.method_28501();
            for (class_2769<?> prop : properties) {
                if (prop.method_11899().equalsIgnoreCase("age") && prop instanceof class_2758) {
                    return true;
                }
            }
            return false;
        }
        
        return false;
    }

    /**
     * Checks if a crop or bush is fully grown and ready to harvest.
     */
    public static boolean isFullyGrown(class_2680 state) {
        // Non-crops report as grown, so callers treat them as breakable.
        if (!isCrop(state)) return true; // Not a crop, so allow breaking

        class_2248 block = state.method_26204();

        if (block instanceof class_2302 cropBlock) {
            return cropBlock.method_9825(state);
        }

        // Each fixed ripe age is compared with >=, so any higher age also counts as grown.
        if (block instanceof class_2421) {
            return state.method_11654(class_2421.field_11306) >= 3;
        }

        if (block instanceof class_2282) {
            return state.method_11654(class_2282.field_10779) >= 2;
        }

        if (block instanceof class_3830) {
            return state.method_11654(class_3830.field_17000) >= 3;
        }

        if (block instanceof class_2513) {
            return state.method_11654(class_2513.field_11584) >= 7;
        }

        // Fallback heuristic on properties matching AGE
        var properties = state.method_28501();
        for (class_2769<?> prop : properties) {
            if (prop.method_11899().equalsIgnoreCase("age") && prop instanceof class_2758 intProp) {
                int currentAge = state.method_11654(intProp);
                // The max age is the largest allowed value of the property. For values 0..5, age 5
                // is grown and age 4 is not. With no values, the current age is used and the crop
                // counts as grown.
                int maxAge = intProp.method_11898().stream().max(Integer::compareTo).orElse(currentAge);
                return currentAge >= maxAge;
            }
        }

        // The name fallback in isCrop requires the same age property, so this is reached only if
        // no property matched. The crop is then treated as grown and never blocked.
        return true;
    }

    /**
     * Decides if a crop break should be blocked.
     */
    public static boolean shouldPreventCropBreak(class_1657 player, class_2680 state, class_1937 level, class_2338 pos) {
        // If either switch is off, no crop is protected.
        if (!CropGuardConfig.INSTANCE.enabled || !CropGuardConfig.INSTANCE.preventPrematureBreak) {
            return false;
        }

        if (!isCrop(state)) {
            return false;
        }

        if (isFullyGrown(state)) {
            return false;
        }

        // Check if player is sneaking and allowed to override
        if (CropGuardConfig.INSTANCE.allowSneakToBreak && player != null && (player.method_5715() || player.method_18276())) {
            return false;
        }

        return true;
    }

    /**
     * Notifies the player via sound, action bar and chat, as configured.
     */
    public static void notifyCropProtected(class_1657 player) {
        if (player == null) return;

        if (CropGuardConfig.INSTANCE.playSound) {
            VersionCompat.playSound(
                    player,
                    VersionCompat.getDenySound(),
                    CropGuardConfig.INSTANCE.soundVolume,
                    CropGuardConfig.INSTANCE.soundPitch
            );
        }

        // One translatable message is reused for the action bar and chat. Sound, action bar and
        // chat are independent toggles, so any combination can fire, including none.
        class_2561 msg = class_2561.method_43471("cropguard.message.crop_protected");

        if (CropGuardConfig.INSTANCE.notifyActionbar) {
            VersionCompat.sendActionBar(player, msg);
        }

        if (CropGuardConfig.INSTANCE.notifyChatMessage) {
            player.method_43496(msg);
        }
    }
}
