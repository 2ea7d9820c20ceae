package fr.pelmeto.renaissance;

import hote.Chargeur;
import hote.Console;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.class_1263;
import net.minecraft.class_1707;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Banc d'essai commun : le serveur de remplacement démarré comme hote.Main le fait (chargeur, point
 *  d'entrée, événements), sur un monde neuf, et la console pour jouer. */
final class Banc {

    static MinecraftServer serveur;

    private Banc() {
    }

    /** Monde neuf, configuration par défaut ; {@code fichiers} : paires (chemin dans le monde, contenu). */
    static MinecraftServer demarrer(String... fichiers) {
        // Stops the previous server before its world folder is deleted.
        if (serveur != null && !serveur.estArrete()) serveur.arreter();
        supprimer(Path.of("world"));
        // Takes the arguments in pairs. A trailing odd argument is ignored.
        for (int i = 0; i + 1 < fichiers.length; i += 2) ecrire(Path.of("world", fichiers[i]), fichiers[i + 1]);
        Chargeur.initialiser();
        // The config is reloaded before each server start, so changes a test makes to
        // Renaissance.config do not carry into the next start.
        Renaissance.config = Config.charger(Path.of("config", "renaissance.json"));
        serveur = new MinecraftServer(Path.of("."));
        serveur.demarrer();
        return serveur;
    }

    static void console(String... lignes) {
        for (String l : lignes) Console.executer(serveur, l);
    }

    static class_3222 joueur(String nom) {
        return serveur.joueur(nom);
    }

    static UUID uuid(String nom) {
        // Same derivation as an offline-mode player UUID, so data files can be keyed on a player
        // before that player joins.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + nom).getBytes(StandardCharsets.UTF_8));
    }

    /** Le contenu du menu ouvert par le joueur. */
    static class_1263 ecran(String nom) {
        // Assumes the open screen is a class_1707; any other screen throws ClassCastException.
        return ((class_1707) joueur(nom).field_7512).conteneur();
    }

    /** Le joueur a reçu une ligne contenant ce texte ; on vide ensuite son journal. */
    static void recu(String nom, String texte) {
        class_3222 j = joueur(nom);
        assertTrue(j.journal.stream().anyMatch(l -> l.contains(texte)), texte + " absent de " + j.journal);
        // The journal is cleared so that the next check only sees newer lines.
        j.journal.clear();
    }

    /** Profil Métiers où les métiers donnés sont à fond (prestige 5, niveau 100). */
    static String metiers(String nom, int aFond) {
        // aFond must not exceed 8, or the loop runs past the end of the array.
        String[] ids = {"mineur", "bucheron", "fermier", "chasseur", "forgeron", "enchanteur", "pecheur", "alchimiste"};
        StringBuilder m = new StringBuilder();
        for (int i = 0; i < aFond; i++) m.append(i > 0 ? "," : "").append('"').append(ids[i]).append("\":{\"niveau\":100,\"prestige\":5}");
        return "{\"joueurs\":{\"" + uuid(nom) + "\":{\"metiers\":{" + m + "}}}}";
    }

    static void ecrire(Path fichier, String contenu) {
        try {
            Files.createDirectories(fichier.getParent());
            Files.writeString(fichier, contenu);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String lire(Path fichier) {
        try {
            return Files.readString(fichier);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void supprimer(Path dossier) {
        if (!Files.exists(dossier)) return;
        try (Stream<Path> s = Files.walk(dossier)) {
            // Reverse order deletes files before their folders. Failed deletions are ignored.
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
