// Stand-in for Minecraft's MobEffectInstance (Mojang name): only what Guard calls.
package net.minecraft.world.effect;

public record MobEffectInstance(String effect, int duration) {
    @Override
    public String toString() { return effect + " for " + duration + " ticks"; }
}
