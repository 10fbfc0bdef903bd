// Stand-in for Minecraft's SoundSource (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public enum class_3419 { field_15248 }
