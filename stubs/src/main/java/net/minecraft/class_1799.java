// Stand-in for Minecraft's ItemStack (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

import java.util.function.Consumer;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;
    private int count;
    private int damage;
    public boolean enchanted;

    public class_1799(class_1792 item) {
        this.item = item;
        this.count = item == null ? 0 : 1;
    }

    public boolean method_7960() { return item == null || count <= 0; }
    public boolean method_7963() { return !method_7960() && item.maxDamage > 0; }
    public class_1792 method_7909() { return item; }
    public int method_7919() { return damage; }
    public int method_7936() { return item == null ? 0 : item.maxDamage; }
    public void method_7974(int damage) { this.damage = damage; }
    public boolean method_7942() { return enchanted; }
    public class_2561 method_7964() { return class_2561.method_43471(item.method_7876()); }

    /** hurtAndBreak: adds the damage; at max damage the stack breaks and onBreak is told. */
    public void method_7956(int amount, class_3218 level, class_3222 player, Consumer<class_1792> onBreak) {
        if (!method_7963()) return;
        damage += amount;
        if (damage >= method_7936()) {
            onBreak.accept(item);
            count = 0;
            damage = 0;
        }
    }

    @Override
    public String toString() { return method_7960() ? "empty" : item.id + " " + (method_7936() - damage) + "/" + method_7936(); }
}
