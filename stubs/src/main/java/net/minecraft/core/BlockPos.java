// Stand-in for Minecraft's BlockPos, the twin of class_2338 (Mojang name): only what Guard calls.
package net.minecraft.core;

import net.minecraft.class_2338;

public class BlockPos extends class_2338 {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }
}
