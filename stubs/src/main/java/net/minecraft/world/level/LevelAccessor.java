// Stand-in for Minecraft's LevelAccessor (Mojang name): only what Guard calls.
package net.minecraft.world.level;

public interface LevelAccessor {
}
