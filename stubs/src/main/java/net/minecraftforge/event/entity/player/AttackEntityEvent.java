// Stand-in for Forge's AttackEntityEvent: only what Guard and the stand-in game call.
package net.minecraftforge.event.entity.player;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.class_1297;
import net.minecraft.world.entity.player.Player;

public class AttackEntityEvent extends Event {
    private final Player player;
    public final class_1297 target;

    public AttackEntityEvent(Player player, class_1297 target) {
        this.player = player;
        this.target = target;
    }

    public Player getEntity() { return player; }
}
