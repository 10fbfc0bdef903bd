/*
 * Declares the armorguard mod entry point, whose constructor only writes one log line when the mod
 * loader creates it.
 */
package com.dalvenor.neoforge;

import com.dalvenor.GuardCommon;

import net.neoforged.fml.common.Mod;

/**
 * Armor Guard - NeoForge Standalone Edition
 */
@Mod("armorguard")
public class ArmorGuardNeoForge {

    public ArmorGuardNeoForge() {
        GuardCommon.LOGGER.info("[Armor Guard] NeoForge standalone Armor Guard initialized.");
    }
}
