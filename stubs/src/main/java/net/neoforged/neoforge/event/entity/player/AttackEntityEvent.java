// Stand-in for NeoForge's AttackEntityEvent: only what Guard and the stand-in game call.
package net.neoforged.neoforge.event.entity.player;

import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.Event;
import net.minecraft.class_1297;
import net.minecraft.world.entity.player.Player;

public class AttackEntityEvent extends Event implements ICancellableEvent {
    private final Player player;
    public final class_1297 target;

    public AttackEntityEvent(Player player, class_1297 target) {
        this.player = player;
        this.target = target;
    }

    public Player getEntity() { return player; }
}
