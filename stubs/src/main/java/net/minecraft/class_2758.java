// Stand-in for Minecraft's IntegerProperty (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class class_2758 extends class_2769<Integer> {
    private final int min, max;

    public class_2758(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    @Override
    public Collection<Integer> method_11898() { return IntStream.rangeClosed(min, max).boxed().collect(Collectors.toList()); }
}
