// Stand-in for a Fabric game: starts the mods through the stand-in loader, then plays a few player
// actions the way Minecraft and Fabric API would run them, and prints what the player gets.
package standin;

import java.util.Map;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4970;

public class FabricGame {
    /** Mining a block: the attack callbacks may stop it, then the break callbacks; true when it breaks. */
    public static boolean breakBlock(class_1657 player, class_2338 pos) {
        class_1937 level = player.method_37908();
        // The face argument is null in this stub, unlike the Fabric API hook in Minecraft, which
        // passes the side of the block that was hit.
        if (AttackBlockCallback.EVENT.invoker().interact(player, level, class_1268.field_5808, pos, null) == class_1269.field_5814) return false;
        // A false answer only returns false here, while Fabric API also fires
        // PlayerBlockBreakEvents.CANCELED.
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, level.method_8320(pos), null)) return false;
        // The block just becomes air, with no drops and no PlayerBlockBreakEvents.AFTER, unlike
        // the game, which drops the block's loot in survival and then fires AFTER.
        level.setBlock(pos, class_2680.AIR);
        return true;
    }

    /** Using the main-hand item; true when it goes ahead. */
    public static boolean useItem(class_1657 player) {
        return UseItemCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808).result() != class_1269.field_5814;
    }

    /** Landing on the block at pos after a fall. */
    public static void fall(class_1297 entity, class_2338 pos, float distance) {
        class_2680 state = entity.method_37908().method_8320(pos);
        state.method_26204().method_9554(entity.method_37908(), state, pos, entity, distance);
    }

    /** Damage as the game deals it to an item in use; prints when the item breaks. */
    public static void hurt(class_1799 stack, int amount, class_3222 player) {
        stack.method_7956(amount, (class_3218) player.method_37908(), player, item -> player.receive("broke " + item.id));
    }

    public static class_2680 crop(int age) {
        return new class_2680(new class_2302(), Map.of(class_2302.AGE, age));
    }

    public static void main(String[] args) throws Exception {
        FabricLoader.start();
        class_3218 level = new class_3218();
        class_3222 steve = new class_3222(level, "Steve");
        class_2338 unripe = new class_2338(0, 64, 0), ripe = new class_2338(1, 64, 0), stone = new class_2338(2, 64, 0), farmland = new class_2338(3, 63, 0);
        level.setBlock(unripe, crop(3));
        level.setBlock(ripe, crop(7));
        level.setBlock(stone, new class_2680(new class_2248(new class_4970.class_2251()), Map.of()));
        level.setBlock(farmland, new class_2680(new class_2344(), Map.of()));

        System.out.println("> Steve breaks unripe wheat");
        System.out.println("  broken: " + breakBlock(steve, unripe));
        System.out.println("> Steve breaks ripe wheat");
        System.out.println("  broken: " + breakBlock(steve, ripe));

        class_1799 pickaxe = new class_1799(new class_1792("diamond_pickaxe", 1561, 0));
        pickaxe.method_7974(1560);
        steve.method_6122(class_1268.field_5808, pickaxe);
        System.out.println("> Steve mines stone with " + pickaxe);
        System.out.println("  broken: " + breakBlock(steve, stone));
        System.out.println("> Steve uses " + pickaxe);
        System.out.println("  used: " + useItem(steve));

        class_1799 shovel = new class_1799(new class_1792("iron_shovel", 250, 0));
        System.out.println("> " + shovel + " takes 300 damage");
        hurt(shovel, 300, steve);
        System.out.println("  now " + shovel);

        class_1799 chestplate = new class_1799(new class_1792("iron_chestplate", 240, 6));
        steve.equip(class_1304.field_6174, chestplate);
        System.out.println("> Steve's armor value is " + steve.method_6096() + "; " + chestplate + " takes 300 damage");
        hurt(chestplate, 300, steve);
        System.out.println("  now " + chestplate + ", armor value " + steve.method_6096());

        System.out.println("> Steve falls 5 blocks onto farmland");
        fall(steve, farmland, 5);
        System.out.println("  still farmland: " + (level.method_8320(farmland).method_26204() instanceof class_2344));
    }
}
