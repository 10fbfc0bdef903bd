package com.dalvenor.tool;

import com.dalvenor.GuardCommon;
import java.util.ArrayList;
import java.util.List;

/**
 * Tool Guard settings, kept in config/toolguard.json. INSTANCE holds the defaults until load().
 */
public class ToolGuardConfig {
    public static ToolGuardConfig INSTANCE = new ToolGuardConfig();

    public boolean enabled = true;
    public boolean preventBreaking = true;
    public boolean onlyProtectEnchanted = false;
    /** Substrings of item ids that are never protected or locked. */
    public List<String> ignoredItems = new ArrayList<>();
    /** Durability points a protected tool keeps; 0 or below acts as 1. */
    public int durabilityThreshold = 1;
    public boolean lockUsageAtThreshold = true;
    public boolean allowSneakOverride = true;
    public boolean autoSwapToHealthyTool = false;
    public boolean playSound = true;
    public float soundVolume = 1.0f;
    public float soundPitch = 1.0f;
    public boolean notifyActionbar = true;
    public boolean notifyChatMessage = false;

    public static void load() {
        INSTANCE = GuardCommon.loadConfig("toolguard.json", ToolGuardConfig.class, new ToolGuardConfig());
    }
}
