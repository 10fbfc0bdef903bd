// Stand-in for Minecraft's StemBlock (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public class class_2513 extends class_2248 {
    public static final class_2758 field_11584 = new class_2758("age", 0, 7);

    public class_2513() { super(new class_4970.class_2251()); }
}
