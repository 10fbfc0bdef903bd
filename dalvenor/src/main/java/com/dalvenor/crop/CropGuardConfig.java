package com.dalvenor.crop;

import com.dalvenor.GuardCommon;

/**
 * Crop Guard settings, kept in config/cropguard.json. INSTANCE holds the defaults until load().
 */
public class CropGuardConfig {
    public static CropGuardConfig INSTANCE = new CropGuardConfig();

    public boolean enabled = true;
    public boolean preventPrematureBreak = true;
    /** Players don't trample farmland. */
    public boolean preventFarmlandTrample = true;
    /** Other entities don't trample farmland. */
    public boolean preventMobTrample = true;
    public boolean allowSneakToBreak = true;
    public boolean playSound = true;
    public float soundVolume = 1.0f;
    public float soundPitch = 1.0f;
    public boolean notifyActionbar = true;
    public boolean notifyChatMessage = false;

    public static void load() {
        INSTANCE = GuardCommon.loadConfig("cropguard.json", CropGuardConfig.class, new CropGuardConfig());
    }
}
