/** Stand-in de Fabric Loader : net.fabricmc.loader.api.FabricLoader (les mods chargés et le dossier de configuration). */
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

/**
 * Only two methods here; Fabric Loader's interface has many more, such as isModLoaded.
 */
public interface FabricLoader {
    /** Le chargeur de l'hôte (hote.Chargeur). */
    static FabricLoader getInstance() { return hote.Chargeur.INSTANCE; }

    /** Le dossier de configuration : ./config (absolu, créé au besoin). */
    Path getConfigDir();

    Optional<ModContainer> getModContainer(String id);
}
