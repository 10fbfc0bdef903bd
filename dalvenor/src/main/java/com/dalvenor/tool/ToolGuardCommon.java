/*
 * Decides whether a held damageable item counts as a tool and whether its remaining durability has
 * fallen to the configured threshold, and if so blocks its use. isToolLocked is the entry point,
 * chaining the tool test, the threshold test, the sneak bypass and tryAutoSwap in that order. The
 * notify methods build translatable messages and send sound, action bar and chat as
 * ToolGuardConfig.INSTANCE allows.
 */
package com.dalvenor.tool;

import com.dalvenor.armor.ArmorGuardCommon;
import com.dalvenor.common.VersionCompat;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class ToolGuardCommon {

    /**
     * Determines if an item stack is a handheld tool/weapon.
     */
    public static boolean isTool(class_1799 stack) {
        // Non-damageable stacks are rejected first, so the keyword match below only sees items
        // with durability.
        if (stack == null || stack.method_7960() || !stack.method_7963()) return false;

        // Exclude armor items from being treated as tools
        if (ArmorGuardCommon.isArmor(stack)) return false;

        class_1792 item = stack.method_7909();
        String path = item.method_7876().toLowerCase();
        String className = item.getClass().getSimpleName().toLowerCase();

        // Plain substring tests on the lowercased key and class name, so "axe" also matches keys
        // containing "pickaxe" and "bow" matches "crossbow".
        return path.contains("pickaxe") ||
               path.contains("axe") ||
               path.contains("shovel") ||
               path.contains("hoe") ||
               path.contains("sword") ||
               path.contains("bow") ||
               path.contains("trident") ||
               path.contains("rod") ||
               path.contains("shears") ||
               path.contains("shield") ||
               path.contains("brush") ||
               path.contains("mace") ||
               className.contains("sword") ||
               className.contains("tool") ||
               className.contains("weapon");
    }

    /**
     * Checks if a tool is at its critical threshold.
     */
    public static boolean isToolAtThreshold(class_1799 stack) {
        if (!isTool(stack)) return false;

        // With onlyProtectEnchanted set, unenchanted tools never reach the threshold test and are
        // never locked.
        if (ToolGuardConfig.INSTANCE.onlyProtectEnchanted && !stack.method_7942()) {
            return false;
        }

        if (ToolGuardConfig.INSTANCE.ignoredItems != null && !ToolGuardConfig.INSTANCE.ignoredItems.isEmpty()) {
            String desc = stack.method_7909().method_7876().toLowerCase();
            for (String ignored : ToolGuardConfig.INSTANCE.ignoredItems) {
                // Entries are trimmed, lowercased and matched as substrings, null or blank ones
                // skipped; " Sword " excludes every key containing "sword".
                if (ignored != null && !ignored.isBlank() && desc.contains(ignored.toLowerCase().trim())) {
                    return false;
                }
            }
        }

        // Remaining is maximum minus used damage, and the threshold is floored at 1, so a config
        // of 0 still locks at 1 left. Example: maximum 250, damage 245 gives 5, locked when the
        // threshold is 5 or more.
        int remaining = stack.method_7936() - stack.method_7919();
        return remaining <= Math.max(1, ToolGuardConfig.INSTANCE.durabilityThreshold);
    }

    /**
     * @deprecated Use {@link #isToolAtThreshold(class_1799)} instead
     */
    @Deprecated
    public static boolean isToolAtOneDurability(class_1799 stack) {
        return isToolAtThreshold(stack);
    }

    /**
     * Checks inventory for a healthy tool replacement and auto-swaps it to the player's main hand if configured.
     *
     * @param currentStack The threshold-reached tool in the hand
     * @param player The player entity
     * @return true if a swap was performed successfully
     */
    public static boolean tryAutoSwap(class_1799 currentStack, class_1657 player) {
        if (player == null || currentStack == null) return false;
        if (!ToolGuardConfig.INSTANCE.autoSwapToHealthyTool) return false;
        // Only a main-hand tool can be swapped in place
        if (player.method_5998(class_1268.field_5808) != currentStack) return false;

        // The hand check above compares references, so it passes only when currentStack is the
        // very object in the main hand.
        class_1792 currentItem = currentStack.method_7909();
        int threshold = Math.max(1, ToolGuardConfig.INSTANCE.durabilityThreshold);

        class_1661 inv = player.method_31548();
        // At most the first 36 slots are scanned, and the lowest-index match wins.
        int size = Math.min(36, inv.method_5439());

        for (int i = 0; i < size; i++) {
            class_1799 candidate = inv.method_5438(i);
            if (candidate.method_7960()) continue;
            if (candidate.method_7909() == currentItem && candidate != currentStack) {
                int candidateRemaining = candidate.method_7936() - candidate.method_7919();
                // Strictly above the threshold: with threshold 5, a copy with 6 left qualifies but
                // one with 5 would lock at once.
                if (candidateRemaining > threshold) {
                    // Found a healthy candidate in inventory.
                    inv.method_5447(i, currentStack);
                    player.method_6122(class_1268.field_5808, candidate);

                    if (ToolGuardConfig.INSTANCE.notifyActionbar) {
                        class_2561 swapMsg = class_2561.method_43469(
                            "toolguard.message.tool_swapped",
                            candidate.method_7964()
                        );
                        VersionCompat.sendActionBar(player, swapMsg);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Decides if usage of the item should be blocked.
     */
    public static boolean isToolLocked(class_1799 stack, class_1657 player) {
        if (!ToolGuardConfig.INSTANCE.enabled || !ToolGuardConfig.INSTANCE.lockUsageAtThreshold) {
            return false;
        }

        if (!isTool(stack) || !isToolAtThreshold(stack)) {
            return false;
        }

        // Bypass via sneaking
        if (ToolGuardConfig.INSTANCE.allowSneakOverride && player != null && (player.method_5715() || player.method_18276())) {
            // Sneaking bypasses the lock before any swap is tried, so the worn tool stays in hand.
            return false;
        }

        // Attempt auto-swap if configured and valid!
        if (player != null && tryAutoSwap(stack, player)) {
            // A successful swap changes the inventory as a side effect of this check.
            return false; // Swap was performed, allow action with the NEW healthy tool!
        }

        return true;
    }

    /**
     * Notifies the player that a tool was saved from breaking.
     */
    public static void onToolSaved(class_1799 stack, class_1657 player) {
        if (player == null) return;

        if (ToolGuardConfig.INSTANCE.playSound) {
            VersionCompat.playSound(
                    player,
                    VersionCompat.getToolSavedSound(),
                    ToolGuardConfig.INSTANCE.soundVolume,
                    ToolGuardConfig.INSTANCE.soundPitch
            );
        }

        // Floored at 1, so a stack whose damage equals its maximum still reports 1 remaining.
        int remaining = Math.max(1, stack.method_7936() - stack.method_7919());
        class_2561 msg = class_2561.method_43469(
                "toolguard.message.tool_saved",
                stack.method_7964(), remaining
        );

        if (ToolGuardConfig.INSTANCE.notifyActionbar) {
            VersionCompat.sendActionBar(player, msg);
        }

        if (ToolGuardConfig.INSTANCE.notifyChatMessage) {
            player.method_43496(msg);
        }
    }

    /**
     * Triggered when usage of a threshold-reached item is prevented.
     */
    public static void notifyToolLocked(class_1799 stack, class_1657 player) {
        if (player == null) return;

        if (ToolGuardConfig.INSTANCE.playSound) {
            // Same deny sound the crop guard uses, but at 0.8 times the configured volume and 1.2
            // times the pitch, so 1.0 and 1.0 become 0.8 and 1.2.
            VersionCompat.playSound(
                    player,
                    VersionCompat.getDenySound(),
                    ToolGuardConfig.INSTANCE.soundVolume * 0.8f,
                    ToolGuardConfig.INSTANCE.soundPitch * 1.2f
            );
        }

        int remaining = Math.max(1, stack.method_7936() - stack.method_7919());
        class_2561 msg = class_2561.method_43469(
                "toolguard.message.tool_locked",
                stack.method_7964(), remaining
        );

        if (ToolGuardConfig.INSTANCE.notifyActionbar) {
            VersionCompat.sendActionBar(player, msg);
        }

        if (ToolGuardConfig.INSTANCE.notifyChatMessage) {
            player.method_43496(msg);
        }
    }
}
