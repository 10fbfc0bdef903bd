// Stand-in for Minecraft's Inventory (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    public class_1661() { Arrays.fill(slots, class_1799.EMPTY); }

    public class_1799 method_5438(int slot) { return slots[slot]; }
    public int method_5439() { return slots.length; }
    public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }
}
