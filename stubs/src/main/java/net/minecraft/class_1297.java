// Stand-in for Minecraft's Entity (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1297 {
    private final class_1937 level;
    public final String name;
    public double x, y, z;
    public boolean sneaking;
    public float health = 20;
    /** What this entity was told, heard or given, in order, as printed. */
    public final List<String> received = new ArrayList<>();

    public class_1297(class_1937 level, String name) {
        this.level = level;
        this.name = name;
    }

    public class_1937 method_37908() { return level; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public boolean method_5715() { return sneaking; }
    public boolean method_18276() { return sneaking; }

    public void receive(String what) {
        received.add(what);
        System.out.println("  " + name + " <- " + what);
    }
}
