// Stand-in for Minecraft's MobEffects (Mojang name): only what Guard calls.
package net.minecraft.world.effect;

public class MobEffects {
    public static final String SLOW_FALLING = "slow_falling";
}
