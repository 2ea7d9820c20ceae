package fr.pelmeto.renaissance.compat;

import fr.pelmeto.creatures.Skins;
import fr.pelmeto.renaissance.Cosmetiques;
import fr.pelmeto.renaissance.Donnees;
import fr.pelmeto.renaissance.Renaissance;

import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

/**
 * Lien optionnel avec Créatures : fournit à Créatures le skin que chaque joueur porte
 * (dragon, mercenaire) et lui transmet les skins à appliquer.
 */
public final class CompatCreatures {

    private CompatCreatures() {}

    /**
     * Null means not checked yet. After the first call the answer is cached, and init() sets it to
     * false if the link fails.
     */
    private static Boolean present = null;

    /** Vrai si Créatures (1.1.0 ou plus) est installé. */
    public static boolean present() {
        if (present == null) {
            present = FabricLoader.getInstance().getModContainer("creatures")
                .map(container -> container.getMetadata().getVersion().getFriendlyString().compareTo("1.1.0") >= 0)
                .orElse(false);
        }
        return present;
    }

    public static void init() {
        if (!present()) return;
        try {
            Interne.init();
        } catch (Throwable ex) {
            // With the flag off, later appliquer calls return early, so a broken link is logged
            // once instead of on every skin.
            present = false;
            Renaissance.LOGGER.warn("[Renaissance] Lien avec Créatures impossible ({}), "
                + "les skins sont désactivés.", ex.toString());
        }
    }

    /** Transmet le skin à Créatures, si le lien est actif. */
    public static void appliquer(MinecraftServer serveur, UUID proprietaire, String type, String variante) {
        if (!present() || serveur == null) return;
        try {
            Interne.appliquer(serveur, proprietaire, type, variante);
        } catch (Throwable ex) {
            Renaissance.LOGGER.warn("[Renaissance] Skins : {}", ex.toString());
        }
    }

    /**
     * Only this class refers to Créatures types. They are resolved on first use, after present()
     * has passed, and any linkage error reaches the Throwable handlers above.
     */
    private static final class Interne {

        static void init() {
            Skins.dragon = joueur -> skin(joueur, Cosmetiques.DRAGON);
            Skins.mercenaire = joueur -> skin(joueur, Cosmetiques.MERCENAIRE);
        }

        /** Le skin porté par le joueur pour ce type de créature, ou "" s'il n'y en a pas. */
        static String skin(UUID joueur, String type) {
            // A missing data store or an unknown player both give "", never null, to Créatures.
            Donnees.Joueur data =
                Renaissance.donnees == null ? null : Renaissance.donnees.existant(joueur);
            if (data == null) return "";
            return Cosmetiques.skin(data, type);
        }

        static void appliquer(MinecraftServer serveur, UUID proprietaire,
                              String type, String variante) {
            Skins.appliquer(serveur, proprietaire, type, variante);
        }
    }
}
