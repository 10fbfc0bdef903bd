// Stand-in for the world of a Forge or NeoForge game, shared by both examples: a level with unripe
// and ripe wheat and farmland, and a player holding a pickaxe at its last durability point.
package standin;

import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_2302;
import net.minecraft.class_2344;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeWorld {
    public final Level level = new Level();
    public final Player steve = new Player(level, "Steve");
    public final BlockPos unripe = new BlockPos(0, 64, 0), ripe = new BlockPos(1, 64, 0), farmland = new BlockPos(2, 63, 0);
    public final ItemStack pickaxe = new ItemStack(new class_1792("diamond_pickaxe", 1561, 0));

    public ForgeWorld() {
        level.setBlock(unripe, crop(3));
        level.setBlock(ripe, crop(7));
        level.setBlock(farmland, new BlockState(new class_2344(), Map.of()));
        pickaxe.method_7974(1560);
        steve.method_6122(class_1268.field_5808, pickaxe);
    }

    public static BlockState crop(int age) {
        return new BlockState(new class_2302(), Map.of(class_2302.AGE, age));
    }

    /** Prints an action after its event has been posted, and whether a mod cancelled it. */
    public static void show(String action, boolean cancelled) {
        System.out.println("  " + action + ": " + (cancelled ? "cancelled" : "goes ahead"));
    }
}
