// Stand-in for Minecraft's InteractionHand (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public enum class_1268 { field_5808 }
