/* Plain stand-in for Fabric Loader's ModInitializer entrypoint. */
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
