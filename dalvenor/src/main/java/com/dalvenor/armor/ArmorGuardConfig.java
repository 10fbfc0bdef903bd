package com.dalvenor.armor;

import com.dalvenor.GuardCommon;
import java.util.ArrayList;
import java.util.List;

/**
 * Armor Guard settings, kept in config/armorguard.json. INSTANCE holds the defaults until load().
 */
public class ArmorGuardConfig {
    public static ArmorGuardConfig INSTANCE = new ArmorGuardConfig();

    public boolean enabled = true;
    public boolean preventBreaking = true;
    public boolean onlyProtectEnchanted = false;
    public boolean protectWolfArmor = true;
    /** Substrings of item ids that are never protected. */
    public List<String> ignoredItems = new ArrayList<>();
    /** Durability points a protected piece keeps; 0 or below acts as 1. */
    public int durabilityThreshold = 1;
    /** Takes the defense of pieces at their threshold off the wearer's armor value. */
    public boolean deductBrokenArmorDefense = true;
    public boolean playSound = true;
    public float soundVolume = 1.0f;
    public float soundPitch = 1.0f;
    public boolean notifyActionbar = true;
    public boolean notifyChatMessage = false;
    /** Gives a gliding wearer slow falling when their elytra is saved. */
    public boolean elytraSlowFallingEmergency = true;

    public static void load() {
        INSTANCE = GuardCommon.loadConfig("armorguard.json", ArmorGuardConfig.class, new ArmorGuardConfig());
    }
}
