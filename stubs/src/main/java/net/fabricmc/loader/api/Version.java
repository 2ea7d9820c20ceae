/** Stand-in de Fabric Loader : net.fabricmc.loader.api.Version (version d'un mod). */
package net.fabricmc.loader.api;

/**
 * Not Comparable here, unlike Fabric Loader's Version.
 */
public interface Version {
    /** La version telle qu'écrite dans fabric.mod.json. */
    String getFriendlyString();
}
