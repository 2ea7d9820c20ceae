/** Stand-in du mod Métiers (fr.pelmeto.metiers) : remplacement simple, écrit d'après les appels de Renaissance. */
package fr.pelmeto.metiers;

/*
 * Les profils des joueurs, gardés dans world/metiers.json. Disposition du fichier :
 * {
 *   "joueurs": {
 *     "<uuid>": {
 *       "metiers": { "mineur": {"niveau": 100, "xp": 0, "prestige": 5, "palier": 0}, ... },
 *       "competences": ["mineur.vision", ...],          // compétences débloquées (identifiants)
 *       "talents": {"force": 2, ...},                    // talent -> rang
 *       "quetes": [ {"id": "q1", "metier": "mineur", "objectif": "Miner 64 pierres", "cible": 64, "avance": 64, "finie": true} ],
 *       "jourQuetes": 3                                  // jour des quêtes en cours
 *     }
 *   }
 * }
 * Tout champ absent prend sa valeur par défaut ; le JSON est lu en mode tolérant (lenient).
 * Les champs ajoutés au Profil par des mixins (nom contenant « $ ») ne sont ni lus ni écrits.
 */

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class DonneesJoueurs {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping()
            .setStrictness(Strictness.LENIENT)
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override public boolean shouldSkipField(FieldAttributes f) { return f.getName().contains("$"); }
                @Override public boolean shouldSkipClass(Class<?> c) { return false; }
            }).create();

    /** Les profils, par UUID écrit en texte. */
    public Map<String, Profil> joueurs = new LinkedHashMap<>();

    private transient Path fichier;
    private transient boolean modifie;

    /** Le profil du joueur, créé s'il n'existe pas. */
    public Profil profil(UUID uuid) {
        Profil p = joueurs.get(uuid.toString());
        if (p == null) {
            p = new Profil();
            joueurs.put(uuid.toString(), p);
            modifie = true;
        }
        return p;
    }

    /** Le profil du joueur, ou null s'il n'en a pas. */
    public Profil profilExistant(UUID uuid) {
        return joueurs.get(uuid.toString());
    }

    public void marquerModifie() { modifie = true; }

    /** Lit le fichier (données vides s'il n'existe pas ou s'il est illisible). */
    public static DonneesJoueurs charger(Path fichier) {
        DonneesJoueurs d = null;
        if (Files.isRegularFile(fichier)) {
            try (Reader r = Files.newBufferedReader(fichier, StandardCharsets.UTF_8)) {
                d = GSON.fromJson(r, DonneesJoueurs.class);
            } catch (IOException | RuntimeException ex) {
                System.err.println("[Métiers] " + fichier + " illisible : " + ex);
            }
        }
        if (d == null) d = new DonneesJoueurs();
        if (d.joueurs == null) d.joueurs = new LinkedHashMap<>();
        d.joueurs.values().removeIf(p -> p == null);
        for (Profil p : d.joueurs.values()) p.normaliser();
        d.fichier = fichier;
        d.modifie = false;
        return d;
    }

    public void sauver() {
        if (fichier == null) return;
        try {
            Files.createDirectories(fichier.toAbsolutePath().getParent());
            try (Writer w = Files.newBufferedWriter(fichier, StandardCharsets.UTF_8)) {
                GSON.toJson(this, w);
            }
            modifie = false;
        } catch (IOException ex) {
            System.err.println("[Métiers] Écriture de " + fichier + " impossible : " + ex);
        }
    }

    public void sauverSiModifie() {
        if (modifie) sauver();
    }

    public static final class Profil {

        public Map<String, Progression> metiers = new LinkedHashMap<>();
        public Set<String> competences = new LinkedHashSet<>();
        public Map<String, Integer> talents = new LinkedHashMap<>();
        public List<Quete> quetes = new ArrayList<>();
        public long jourQuetes = 0;

        public Profil() {
        }

        /** La progression dans ce métier, créée si besoin. */
        public Progression get(String id) {
            return metiers.computeIfAbsent(id, k -> new Progression());
        }

        /** Le niveau du joueur dans ce métier (0 s'il ne l'a jamais pratiqué). */
        public int niveau(String metier) {
            Progression p = metiers.get(metier);
            return p == null ? 0 : p.niveau;
        }

        /** Remplace les valeurs nulles venues d'un fichier écrit à la main. */
        void normaliser() {
            if (metiers == null) metiers = new LinkedHashMap<>();
            metiers.replaceAll((k, v) -> v == null ? new Progression() : v);
            if (competences == null) competences = new LinkedHashSet<>();
            if (talents == null) talents = new LinkedHashMap<>();
            if (quetes == null) quetes = new ArrayList<>();
            quetes.removeIf(q -> q == null);
        }
    }

    public static final class Progression {
        public int niveau;
        public long xp;
        public int prestige;
        public int palier;
    }

    /** Une quête du jour. */
    public static final class Quete {
        public String id = "";
        public String metier = "";
        public String objectif = "";
        public int cible;
        public int avance;
        public boolean finie;
    }
}
