// Stand-in for Minecraft's Player, the twin of class_1657 (Mojang name): only what Guard calls.
package net.minecraft.world.entity.player;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends class_1657 {
    public Player(Level level, String name) {
        super(level, name);
    }

    public ItemStack m_21205_() { return getMainHandItem(); }
    public ItemStack getMainHandItem() { return (ItemStack) method_5998(class_1268.field_5808); }
}
