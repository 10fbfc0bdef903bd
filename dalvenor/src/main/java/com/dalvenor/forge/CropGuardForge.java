/*
 * Forge entry point for the cropguard mod id; its constructor only logs a startup message.
 */
package com.dalvenor.forge;

import net.minecraftforge.fml.common.Mod;

@Mod("cropguard")
public class CropGuardForge {
    public CropGuardForge() {
        com.dalvenor.GuardCommon.LOGGER.info("[Crop Guard] 1.20.1 Forge Crop Guard initialized.");
    }
}
