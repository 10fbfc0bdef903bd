// Stand-in for Minecraft's SoundEvent (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public record class_3414(String id) {
}
