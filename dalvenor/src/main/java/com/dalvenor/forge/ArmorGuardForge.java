/*
 * Forge entry point for the armorguard mod id; its constructor only logs a startup message.
 */
package com.dalvenor.forge;

import net.minecraftforge.fml.common.Mod;

@Mod("armorguard")
public class ArmorGuardForge {
    public ArmorGuardForge() {
        com.dalvenor.GuardCommon.LOGGER.info("[Armor Guard] 1.20.1 Forge Armor Guard initialized.");
    }
}
