// Stand-in for Minecraft's ItemStack, the twin of class_1799 (Mojang name): only what Guard calls.
package net.minecraft.world.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class ItemStack extends class_1799 {
    public ItemStack(class_1792 item) {
        super(item);
    }
}
