// Stand-in for Minecraft's BlockState, the twin of class_2680 (Mojang name): only what Guard calls.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2769;

public class BlockState extends class_2680 {
    public BlockState(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        super(block, values);
    }
}
