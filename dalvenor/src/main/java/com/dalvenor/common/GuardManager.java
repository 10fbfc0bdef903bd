package com.dalvenor.common;

import com.dalvenor.armor.ArmorGuardCommon;
import com.dalvenor.armor.ArmorGuardConfig;
import com.dalvenor.tool.ToolGuardCommon;
import com.dalvenor.tool.ToolGuardConfig;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

/**
 * Tool rules run before armor rules, and a stack the tool block leaves unpinned falls through to
 * the armor checks.
 */
public class GuardManager {
    /**
     * 处理拦截逻辑 and Hurt-and-Break 归一化引擎
     * @param stack the item stack being damaged
     * @param amount the amount of damage hurt the item takes
     * @param player the player if existing, otherwise null
     * @return true if the item should NOT take damage / the durability was adjusted by us, false otherwise
     */
    public static boolean handleHurtAndBreak(class_1799 stack, int amount, @Nullable class_1657 player) {
        // Only non-empty, damageable stacks are handled; returning false leaves the caller's
        // normal damage path untouched.
        if (stack == null || stack.method_7960() || !stack.method_7963()) {
            return false;
        }

        int currentDamage = stack.method_7919();
        int maxDamage = stack.method_7936();

        // --- 模块 A: 工具耐久拦截 ---
        if (ToolGuardConfig.INSTANCE.enabled && ToolGuardConfig.INSTANCE.preventBreaking && ToolGuardCommon.isTool(stack)) {
            // An unenchanted tool skipped here returns at once, so the armor block is never
            // reached for it.
            if (ToolGuardConfig.INSTANCE.onlyProtectEnchanted && !stack.method_7942()) {
                return false;
            }
            
            if (ToolGuardConfig.INSTANCE.ignoredItems != null && !ToolGuardConfig.INSTANCE.ignoredItems.isEmpty()) {
                String id = stack.method_7909().method_7876().toLowerCase();
                for (String ignoredRaw : ToolGuardConfig.INSTANCE.ignoredItems) {
                    if (ignoredRaw != null && !ignoredRaw.isBlank()) {
                        String ignored_item = ignoredRaw.toLowerCase().trim();
                        if (id.contains(ignored_item)) {
                            return false;
                        }
                    }
                }
            }

            // Example: max 250 and threshold 1 give a target of 249. Damage 245 plus 10 would
            // reach 255, so damage is pinned at 249 and 1 point remains.
            int threshold = Math.max(1, ToolGuardConfig.INSTANCE.durabilityThreshold);
            int targetDamage = maxDamage - threshold;
            // Prevent the tool from being damaged below targetDamage
            if (currentDamage + amount > targetDamage) {
                // Pin the damage at targetDamage so the tool stays at exactly 'threshold' durability.
                stack.method_7974(targetDamage);
                
                // The saved feedback runs only when a player is known; the pinning happens
                // regardless.
                if (player != null) {
                    ToolGuardCommon.onToolSaved(stack, player);
                }
                return true;
            } else if (currentDamage >= targetDamage) {
                // Already at the threshold; keep it exactly at targetDamage.
                stack.method_7974(targetDamage);
                // This branch is reached only when amount is zero or negative, since otherwise the
                // test above already held.
                return true;
            }
        }

        // --- 模块 B: 盔甲耐久拦截 ---
        if (ArmorGuardConfig.INSTANCE.enabled && ArmorGuardConfig.INSTANCE.preventBreaking && ArmorGuardCommon.isArmor(stack)) {
            // Reached for armor, or for a tool that the block above left unpinned.
            if (ArmorGuardConfig.INSTANCE.onlyProtectEnchanted && !stack.method_7942()) {
                return false;
            }
            
            // These filters mirror ArmorGuardCommon.isArmorAtThreshold; change both together.
            if (!ArmorGuardConfig.INSTANCE.protectWolfArmor) {
                String id = stack.method_7909().method_7876().toLowerCase();
                if (id.contains("wolf_armor")) {
                    return false;
                }
            }
            
            if (ArmorGuardConfig.INSTANCE.ignoredItems != null && !ArmorGuardConfig.INSTANCE.ignoredItems.isEmpty()) {
                String id = stack.method_7909().method_7876().toLowerCase();
                for (String ignoredRaw : ArmorGuardConfig.INSTANCE.ignoredItems) {
                    if (ignoredRaw != null && !ignoredRaw.isBlank()) {
                        String ignored_item = ignoredRaw.toLowerCase().trim();
                        if (id.contains(ignored_item)) {
                            return false;
                        }
                    }
                }
            }

            int threshold = Math.max(1, ArmorGuardConfig.INSTANCE.durabilityThreshold);
            int targetDamage = maxDamage - threshold;

            // 如果总 Hurt-and-Break 伤害会让耐久跨过 threshold，则进行拦截
            if (currentDamage + amount > targetDamage) {
                // The threshold was clamped to at least 1, so a protected item is never left at 0
                // remaining.
                stack.method_7974(targetDamage);

                if (player != null) {
                    ArmorGuardCommon.onArmorSaved(stack, player);
                }
                return true;
            } else if (currentDamage >= targetDamage) {
                stack.method_7974(targetDamage);
                return true;
            }
        }

        // False tells the caller to apply the damage normally.
        return false;
    }
}
