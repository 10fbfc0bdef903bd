// Stand-in for Fabric API's AttackBlockCallback: only what Guard calls.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public interface AttackBlockCallback {
    /** The first result that isn't PASS wins. */
    Event<AttackBlockCallback> EVENT = new Event<>(callbacks -> (player, world, hand, pos, direction) -> {
        for (AttackBlockCallback callback : callbacks) {
            class_1269 result = callback.interact(player, world, hand, pos, direction);
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    });

    /**
     * Takes direction as Object; Fabric API types it Direction.
     */
    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_2338 pos, Object direction);
}
