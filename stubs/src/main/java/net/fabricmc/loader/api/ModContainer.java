/** Stand-in de Fabric Loader : net.fabricmc.loader.api.ModContainer (un mod chargé). */
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

public interface ModContainer {
    ModMetadata getMetadata();
}
