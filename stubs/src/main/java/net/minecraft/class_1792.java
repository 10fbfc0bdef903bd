// Stand-in for Minecraft's Item (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public class class_1792 {
    public final String id;
    public final int maxDamage;
    /** Armor points when worn; 0 for everything that isn't armor. */
    public final int defense;

    public class_1792(String id, int maxDamage, int defense) {
        this.id = id;
        this.maxDamage = maxDamage;
        this.defense = defense;
    }

    public String method_7876() { return "item.minecraft." + id; }
}
