// Stand-in for Minecraft's FarmBlock (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

import java.util.Map;

public class class_2344 extends class_2248 {
    public static final class_2248 DIRT = new class_2248(new class_4970.class_2251());

    public class_2344() { super(new class_4970.class_2251()); }

    /** fallOn: a fall onto farmland tramples it to dirt, then the entity takes fall damage. */
    @Override
    public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        if (fallDistance > 0.5f) {
            level.setBlock(pos, new class_2680(DIRT, Map.of()));
            System.out.println("  farmland trampled to dirt by " + entity.name);
        }
        super.method_9554(level, state, pos, entity, fallDistance);
    }
}
