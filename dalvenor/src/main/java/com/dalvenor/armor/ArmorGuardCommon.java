/*
 * Decides whether a stack counts as armor, whether it has worn down to the configured durability
 * threshold, and what defense value to deduct for a worn piece, all by matching substrings in the
 * item's lowercased key from method_7876. isArmorAtThreshold builds on isArmor and then applies
 * the ArmorGuardConfig filters, so the same config fields (onlyProtectEnchanted, protectWolfArmor,
 * ignoredItems, durabilityThreshold) govern all its checks. onArmorSaved runs after a piece has
 * been kept from breaking: it plays a sound, shows a message and may apply slow falling, each step
 * gated by a config flag and routed through VersionCompat.
 */
package com.dalvenor.armor;

import com.dalvenor.common.VersionCompat;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class ArmorGuardCommon {

    /**
     * Returns false for null, empty or non-damageable stacks. Otherwise it matches the key or the
     * item's simple class name, so a key containing "boots" or a class named like "ArmorItem" both
     * qualify.
     */
    public static boolean isArmor(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        if (!stack.method_7963()) return false;
        
        class_1792 item = stack.method_7909();
        String id = item.method_7876().toLowerCase();
        String className = item.getClass().getSimpleName().toLowerCase();

        return id.contains("helmet") || 
               id.contains("chestplate") || 
               id.contains("leggings") || 
               id.contains("boots") || 
               id.contains("elytra") || 
               id.contains("wolf_armor") || 
               id.contains("turtle_shell") ||
               className.contains("armor") ||
               className.contains("elytra");
    }

    /**
     * Applies the filters in order (enchanted-only, wolf armor, blacklist), then compares
     * remaining durability with the threshold. A threshold of 0 or below is raised to 1; with
     * threshold 3, max 100 and damage 97, remaining is 3 and the result is true.
     */
    public static boolean isArmorAtThreshold(class_1799 stack) {
        if (!isArmor(stack)) return false;

        // 检查仅保护附魔装备设置
        if (ArmorGuardConfig.INSTANCE.onlyProtectEnchanted && !stack.method_7942()) return false;

        // 检查是否开启狼形盔甲保护
        if (!ArmorGuardConfig.INSTANCE.protectWolfArmor) {
            String id = stack.method_7909().method_7876().toLowerCase();
            if (id.contains("wolf_armor")) return false;
        }

        // 黑名单过滤
        if (ArmorGuardConfig.INSTANCE.ignoredItems != null && !ArmorGuardConfig.INSTANCE.ignoredItems.isEmpty()) {
            String id = stack.method_7909().method_7876().toLowerCase();
            // Blank and null entries are skipped, and entries match by substring, so an entry of
            // "iron" excludes every key that contains "iron".
            for (String ignoredRaw : ArmorGuardConfig.INSTANCE.ignoredItems) {
                if (ignoredRaw != null && !ignoredRaw.isBlank()) {
                    String ignored_item = ignoredRaw.toLowerCase().trim();
                    if (id.contains(ignored_item)) {
                        return false;
                    }
                }
            }
        }

        // Remaining durability is method_7936 minus method_7919, so a full-damage stack gives 0
        // and still passes the check.
        int remainingDurability = stack.method_7936() - stack.method_7919();
        return remainingDurability <= Math.max(1, ArmorGuardConfig.INSTANCE.durabilityThreshold);
    }

    /**
     * Kept as an alias; it now uses the configured threshold rather than a fixed value of 1.
     */
    @Deprecated
    public static boolean isArmorAtOneDurability(class_1799 stack) {
        return isArmorAtThreshold(stack);
    }

    /**
     * Returns 0 when the stack is empty or deduction is off. The slot words are checked in the
     * order chestplate, leggings, helmet or turtle, boots, wolf_armor, so "diamond_chestplate"
     * returns 8. An unknown material gets the fallback value of its slot.
     */
    public static int getArmorDefense(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 0;
        if (!ArmorGuardConfig.INSTANCE.deductBrokenArmorDefense) return 0;

        String id = stack.method_7909().method_7876().toLowerCase();

        if (id.contains("chestplate")) {
            if (id.contains("diamond") || id.contains("netherite")) return 8;
            if (id.contains("iron")) return 6;
            if (id.contains("golden") || id.contains("chainmail")) return 5;
            if (id.contains("leather")) return 3;
            return 6;
        }
            
        if (id.contains("leggings")) {
            if (id.contains("diamond") || id.contains("netherite")) return 6;
            if (id.contains("iron")) return 5;
            if (id.contains("chainmail")) return 4;
            if (id.contains("golden")) return 3;
            if (id.contains("leather")) return 2;
            return 5;
        }
            
        if (id.contains("helmet") || id.contains("turtle")) {
            if (id.contains("diamond") || id.contains("netherite")) return 3;
            // A key containing "turtle" enters this branch even without "helmet" and gets 2.
            if (id.contains("iron") || id.contains("golden") || id.contains("chainmail") || id.contains("turtle")) return 2;
            if (id.contains("leather")) return 1;
            return 2;
        }
            
        if (id.contains("boots")) {
            if (id.contains("diamond") || id.contains("netherite")) return 3;
            if (id.contains("iron")) return 2;
            if (id.contains("golden") || id.contains("chainmail") || id.contains("leather")) return 1;
            return 2;
        }

        // Reached only when no earlier slot word matched.
        if (id.contains("wolf_armor")) return 11;

        return 0; 
    }

    public static void onArmorSaved(class_1799 stack, class_1657 player) {
        if (player == null) return;

        if (ArmorGuardConfig.INSTANCE.playSound) {
            VersionCompat.playSound(player, VersionCompat.getArmorSavedSound(), ArmorGuardConfig.INSTANCE.soundVolume, ArmorGuardConfig.INSTANCE.soundPitch);
        }

        // Clamped to at least 1 so the message never shows 0 or a negative number.
        int remainingDurability = Math.max(1, stack.method_7936() - stack.method_7919());

        // Built once and reused, so both the action bar and the chat can show the same text.
        class_2561 warningMsg = class_2561.method_43469("armorguard.message.armor_saved", stack.method_7964(), remainingDurability);

        if (ArmorGuardConfig.INSTANCE.notifyActionbar) {
            VersionCompat.sendActionBar(player, warningMsg);
        }

        if (ArmorGuardConfig.INSTANCE.notifyChatMessage) {
            player.method_43496(warningMsg);
        }

        if (ArmorGuardConfig.INSTANCE.elytraSlowFallingEmergency) {
            String itemId = stack.method_7909().method_7876().toLowerCase();
            // Applies only when the key contains "elytra" and method_6128 is true. The 200 ticks
            // last ten seconds at twenty ticks per second, and this alert is sent whatever
            // notifyActionbar is set to.
            if (itemId.contains("elytra") && player.method_6128()) {
                VersionCompat.applySlowFalling(player, 200);
                class_2561 alertMsg = class_2561.method_43471("armorguard.message.elytra_emergency");
                VersionCompat.sendActionBar(player, alertMsg);
            }
        }
    }
}
