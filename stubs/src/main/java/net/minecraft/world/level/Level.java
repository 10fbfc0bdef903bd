// Stand-in for Minecraft's Level, the twin of class_1937 (Mojang name): only what Guard calls.
package net.minecraft.world.level;

import net.minecraft.class_1937;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class Level extends class_1937 {
    public BlockState m_8055_(BlockPos pos) { return (BlockState) method_8320(pos); }
    public BlockState getBlockState(BlockPos pos) { return (BlockState) method_8320(pos); }
}
