// Stand-in for Minecraft's ServerPlayer (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 level, String name) {
        super(level, name);
    }
}
