// Stand-in for Minecraft's SweetBerryBushBlock (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public class class_3830 extends class_2248 {
    public static final class_2758 field_17000 = new class_2758("age", 0, 3);

    public class_3830() { super(new class_4970.class_2251()); }
}
