// Stand-in for Minecraft's BlockBehaviour (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public abstract class class_4970 {
    public static class class_2251 {
    }
}
