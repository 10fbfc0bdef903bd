// Stand-in for Minecraft's InteractionResult (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public enum class_1269 { field_5814, field_5811 }
