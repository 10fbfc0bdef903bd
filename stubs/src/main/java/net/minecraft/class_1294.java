// Stand-in for Minecraft's MobEffects (intermediary name): only what Guard calls.
package net.minecraft;

public class class_1294 {
    /** SLOW_FALLING */
    public static final String field_5906 = "slow_falling";
}
