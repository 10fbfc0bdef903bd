// Stand-in for a NeoForge game: the stand-in FML starts the mods, then the game posts the events
// that a player causes on NeoForge.EVENT_BUS (the real bus) and prints what the player gets.
package standin;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class NeoForgeGame {
    /** Posts the event; true when a mod cancelled it. */
    public static boolean post(Event event) {
        return ((ICancellableEvent) NeoForge.EVENT_BUS.post(event)).isCanceled();
    }

    public static void main(String[] args) throws Exception {
        ModLoading.load("META-INF/neoforge.mods.toml", Mod.class);
        ForgeWorld w = new ForgeWorld();
        ForgeWorld.show("Steve breaks unripe wheat", post(new BlockEvent.BreakEvent(w.level, w.unripe, w.level.getBlockState(w.unripe), w.steve)));
        ForgeWorld.show("Steve breaks ripe wheat", post(new BlockEvent.BreakEvent(w.level, w.ripe, w.level.getBlockState(w.ripe), w.steve)));
        ForgeWorld.show("Steve tramples farmland", post(new BlockEvent.FarmlandTrampleEvent(w.level, w.farmland, w.level.getBlockState(w.farmland))));
        ForgeWorld.show("Steve left-clicks ripe wheat with " + w.pickaxe, post(new PlayerInteractEvent.LeftClickBlock(w.steve, w.ripe)));
        ForgeWorld.show("Steve right-clicks with " + w.pickaxe, post(new PlayerInteractEvent.RightClickItem(w.steve, class_1268.field_5808)));
        ForgeWorld.show("Steve right-clicks ripe wheat with " + w.pickaxe, post(new PlayerInteractEvent.RightClickBlock(w.steve, class_1268.field_5808, w.ripe)));
        ForgeWorld.show("Steve attacks a zombie with " + w.pickaxe, post(new AttackEntityEvent(w.steve, new class_1309(w.level, "Zombie"))));
    }
}
