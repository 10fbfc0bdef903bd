// Stand-in for Minecraft's CocoaBlock (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public class class_2282 extends class_2248 {
    public static final class_2758 field_10779 = new class_2758("age", 0, 2);

    public class_2282() { super(new class_4970.class_2251()); }
}
