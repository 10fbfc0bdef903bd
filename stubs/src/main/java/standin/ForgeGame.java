// Stand-in for a Forge game: the stand-in FML starts the mods, then the game posts the events that
// a player causes on MinecraftForge.EVENT_BUS and prints what the player gets.
package standin;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

public class ForgeGame {
    public static void main(String[] args) throws Exception {
        ModLoading.load("META-INF/mods.toml", Mod.class);
        ForgeWorld w = new ForgeWorld();
        IEventBus bus = MinecraftForge.EVENT_BUS;
        // Only the post result is printed, so the block stays even when no mod cancels, unlike
        // Forge, where an uncancelled break removes it.
        ForgeWorld.show("Steve breaks unripe wheat", bus.post(new BlockEvent.BreakEvent(w.level, w.unripe, w.level.getBlockState(w.unripe), w.steve)));
        ForgeWorld.show("Steve breaks ripe wheat", bus.post(new BlockEvent.BreakEvent(w.level, w.ripe, w.level.getBlockState(w.ripe), w.steve)));
        ForgeWorld.show("Steve tramples farmland", bus.post(new BlockEvent.FarmlandTrampleEvent(w.level, w.farmland, w.level.getBlockState(w.farmland))));
        ForgeWorld.show("Steve left-clicks ripe wheat with " + w.pickaxe, bus.post(new PlayerInteractEvent.LeftClickBlock(w.steve, w.ripe)));
        ForgeWorld.show("Steve right-clicks with " + w.pickaxe, bus.post(new PlayerInteractEvent.RightClickItem(w.steve, class_1268.field_5808)));
        ForgeWorld.show("Steve right-clicks ripe wheat with " + w.pickaxe, bus.post(new PlayerInteractEvent.RightClickBlock(w.steve, class_1268.field_5808, w.ripe)));
        ForgeWorld.show("Steve attacks a zombie with " + w.pickaxe, bus.post(new AttackEntityEvent(w.steve, new class_1309(w.level, "Zombie"))));
    }
}
