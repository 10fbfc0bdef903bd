// Stand-in for Minecraft's SoundEvents (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14559 = new class_3414("field_14559");
    public static final class_3414 field_14833 = new class_3414("field_14833");
    public static final class_3414 field_15008 = new class_3414("field_15008");
    public static final class_3414 field_14627 = new class_3414("field_14627");
}
