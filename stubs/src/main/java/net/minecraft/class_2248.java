// Stand-in for Minecraft's Block (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public class class_2248 extends class_4970 {
    public class_2248(class_4970.class_2251 properties) {
    }

    /** fallOn: the entity takes fall damage. */
    public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        float damage = (float) Math.ceil(fallDistance - 3);
        if (damage > 0) {
            entity.health -= damage;
            entity.receive("fall damage " + damage);
        }
    }
}
