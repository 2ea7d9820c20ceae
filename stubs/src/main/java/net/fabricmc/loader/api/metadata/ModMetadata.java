/** Stand-in de Fabric Loader : net.fabricmc.loader.api.metadata.ModMetadata (id, nom et version tirés de fabric.mod.json). */
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

/**
 * Only the version here; Fabric Loader's ModMetadata also gives id and name.
 */
public interface ModMetadata {
    Version getVersion();
}
