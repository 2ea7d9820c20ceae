/** Stand-in du mod Créatures (fr.pelmeto.creatures) : remplacement simple, écrit d'après les appels de Renaissance. */
package fr.pelmeto.creatures;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;

public final class Skins {

    /** Le skin porté par un joueur pour ses dragons / ses mercenaires ("" s'il n'en a pas) : installés par Renaissance. */
    public static Function<UUID, String> dragon = joueur -> "";
    public static Function<UUID, String> mercenaire = joueur -> "";

    /** Les skins appliqués, par propriétaire puis par type de créature. */
    public static final Map<UUID, Map<String, String>> appliques = new LinkedHashMap<>();

    private Skins() {
    }

    /** Donne ce skin aux créatures de ce type qui appartiennent au propriétaire. */
    public static void appliquer(MinecraftServer serveur, UUID proprietaire, String type, String variante) {
        appliques.computeIfAbsent(proprietaire, k -> new LinkedHashMap<>()).put(type, variante);
        System.out.println("[Créatures] " + type + " de " + proprietaire + " : "
                + (variante == null || variante.isEmpty() ? "(aucun)" : variante));
    }
}
