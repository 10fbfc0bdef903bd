// Stand-in for Minecraft's Level (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.LevelAccessor;

public class class_1937 implements LevelAccessor {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    final List<class_1657> players = new ArrayList<>();

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }
    public void setBlock(class_2338 pos, class_2680 state) { blocks.put(pos, state); }

    /** playSound: every player in the level hears it but the one given. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 source, float volume, float pitch) {
        for (class_1657 player : players) {
            if (player != except) player.receive("sound " + sound.id() + " volume " + volume + " pitch " + pitch);
        }
    }
}
