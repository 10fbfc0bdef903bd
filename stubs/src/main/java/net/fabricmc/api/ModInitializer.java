// Stand-in for Fabric Loader's ModInitializer: only what Guard calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
