// Stand-in for Minecraft's MobEffectInstance (intermediary name): only what Guard calls.
package net.minecraft;

public record class_1293(String effect, int duration) {
    @Override
    public String toString() { return effect + " for " + duration + " ticks"; }
}
