// Stand-in for Minecraft's LivingEntity (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/**
 * Armor here is only the worn items' summed defense, not Minecraft's armor attribute, and adding
 * an effect always returns true.
 */
public class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> worn = new EnumMap<>(class_1304.class);
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    public boolean fallFlying;

    public class_1309(class_1937 level, String name) {
        super(level, name);
    }

    public class_1799 method_6118(class_1304 slot) { return worn.getOrDefault(slot, class_1799.EMPTY); }
    public void equip(class_1304 slot, class_1799 stack) { worn.put(slot, stack); }
    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, class_1799.EMPTY); }
    public void method_6122(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }
    public boolean method_6128() { return fallFlying; }

    /** getArmorValue: the sum of the worn pieces' defense. */
    public int method_6096() {
        int value = 0;
        for (class_1799 stack : worn.values()) {
            if (!stack.method_7960()) value += stack.method_7909().defense;
        }
        return value;
    }

    /** addEffect */
    public boolean method_6092(class_1293 effect) {
        receive("effect " + effect);
        return true;
    }
}
