// Stand-in for Minecraft's BlockState (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

import java.util.Collection;
import java.util.Map;

/**
 * A property this state lacks gives null in this stub, unlike Minecraft, which throws.
 */
public class class_2680 {
    public static final class_2680 AIR = new class_2680(null, Map.of());
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public boolean method_26215() { return block == null; }
    public class_2248 method_26204() { return block; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) { return (T) values.get(property); }
    public Collection<class_2769<?>> method_28501() { return values.keySet(); }
}
