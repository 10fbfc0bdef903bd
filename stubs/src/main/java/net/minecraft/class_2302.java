// Stand-in for Minecraft's CropBlock (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public class class_2302 extends class_2248 {
    public static final class_2758 AGE = new class_2758("age", 0, 7);

    public class_2302() { super(new class_4970.class_2251()); }

    public boolean method_9825(class_2680 state) { return state.method_11654(AGE) >= 7; }
}
