// Stand-in for Minecraft's ServerLevel (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public class class_3218 extends class_1937 {
}
