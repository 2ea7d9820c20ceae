/** Stand-in de Fabric Loader : net.fabricmc.api.ModInitializer (point d'entrée « main » d'un mod). */
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    /** Appelé une fois, au chargement du mod. */
    void onInitialize();
}
