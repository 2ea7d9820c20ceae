/** Stand-in de Fabric Loader : net.fabricmc.loader.api.Version (version d'un mod ; comparaison par parties numériques). */
package net.fabricmc.loader.api;

public interface Version extends Comparable<Version> {
    /** La version telle qu'écrite dans fabric.mod.json. */
    String getFriendlyString();
}
