package com.dalvenor.forge;

import net.minecraftforge.fml.common.Mod;

@Mod("toolguard")
public class ToolGuardForge {
    /**
     * Only logs on load; tool-lock handlers are registered by GuardForgeMod.
     */
    public ToolGuardForge() {
        com.dalvenor.GuardCommon.LOGGER.info("[Tool Guard] 1.20.1 Forge Tool Guard initialized.");
    }
}
