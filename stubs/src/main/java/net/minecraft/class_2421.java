// Stand-in for Minecraft's NetherWartBlock (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public class class_2421 extends class_2248 {
    public static final class_2758 field_11306 = new class_2758("age", 0, 3);

    public class_2421() { super(new class_4970.class_2251()); }
}
