// Stand-in for NeoForge's PlayerInteractEvent: only what Guard and the stand-in game call.
package net.neoforged.neoforge.event.entity.player;

import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.Event;
import net.minecraft.class_1268;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Level and held stack are read from the player each time they are asked for.
 */
public class PlayerInteractEvent extends Event {
    private final Player player;
    private final class_1268 hand;
    private final BlockPos pos;

    protected PlayerInteractEvent(Player player, class_1268 hand, BlockPos pos) {
        this.player = player;
        this.hand = hand;
        this.pos = pos;
    }

    public Player getEntity() { return player; }
    public Level getLevel() { return (Level) player.method_37908(); }
    public BlockPos getPos() { return pos; }
    public ItemStack getItemStack() { return (ItemStack) player.method_5998(hand); }

    public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        public LeftClickBlock(Player player, BlockPos pos) { super(player, class_1268.field_5808, pos); }
    }

    public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
        /**
         * Position is null in this stub, unlike NeoForge, which gives the player's block position.
         */
        public RightClickItem(Player player, class_1268 hand) { super(player, hand, null); }
    }

    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        public RightClickBlock(Player player, class_1268 hand, BlockPos pos) { super(player, hand, pos); }
    }
}
