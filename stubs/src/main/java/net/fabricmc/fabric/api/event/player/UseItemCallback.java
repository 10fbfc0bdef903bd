// Stand-in for Fabric API's UseItemCallback: only what Guard calls.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * Returns the first callback result that isn't PASS, else PASS holding an empty stack.
 */
public interface UseItemCallback {
    /** The first result that isn't PASS wins. */
    Event<UseItemCallback> EVENT = new Event<>(callbacks -> (player, world, hand) -> {
        for (UseItemCallback callback : callbacks) {
            class_1271<class_1799> result = callback.interact(player, world, hand);
            if (result.result() != class_1269.field_5811) return result;
        }
        return class_1271.method_22430(class_1799.EMPTY);
    });

    class_1271<class_1799> interact(class_1657 player, class_1937 world, class_1268 hand);
}
