package fr.pelmeto.renaissance;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Données persistantes de Renaissance (renaissance.json).
 * Cosmétiques, choix des slots, poussière, pitié, boss, échecs, mécène, marché.
 */
public final class Donnees {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /** Données d'un joueur. */
    public static final class Joueur {
        public String nom = "";
        /** Nombre de Renaissances (N). */
        public int renaissances = 0;
        /** Boss vaincus. */
        public List<Integer> boss = new ArrayList<>();
        /** Timestamp (ms) avant lequel l'entrée au Gardien est refusée (échec récent). */
        public long echecJusque = 0;
        /** Cosmétiques possédés (ids). */
        public List<String> cosmetiques = new ArrayList<>();
        /** Choix courant par type de cosmétique (type -> id, absent/"" = aucun). */
        public Map<String, String> choix = new LinkedHashMap<>();
        /** Doublons en attente de recyclage. */
        public int doublons = 0;
        /** Poussière (monnaie de fabrication). */
        public int poussiere = 0;
        /** Compteurs de pitié (id -> compteur). */
        public Map<String, Integer> pitie = new LinkedHashMap<>();
        /** Valeurs de chaleur par id. */
        public Map<String, double[]> chaleur = new LinkedHashMap<>();
        /** Mécénat. */
        public int mecene = 0;
        public long jourCle = -2;
        /** Compteurs d'ouvertures et d'achats de caisses. */
        public int ouvertures = 0;
        public int caissesAchetees = 0;
    }

    /** Un article en vente au Marché de Renaissance. */
    public static final class Article {
        /** Clé de l'objet. */
        public String objet;
        /** Prix par unité. */
        public long prix;
        /** Prix normal (pour l'affichage du rabais). */
        public long prixNormal;
        /** Stock restant pour la période. */
        public int stock;
        /** Stock de départ. */
        public int stockInitial;
    }

    /** Le Marché. */
    public static final class Marche {
        /** Semaine de l'étal ; -1 = aucun. */
        public long semaine = -1;
        public List<Article> articles = new ArrayList<>();
    }

    /** Point de retour d'un joueur : position et état. */
    public static final class Retour {
        public String dim;
        public double x, y, z;
        public float yaw, pitch;
        /** Santé et nourriture. */
        public float sante, saturation;
        public int faim;
        /** Mode de jeu. */
        public String mode;
        /** Effets actifs. */
        public List<String> effets = new ArrayList<>();
    }

    public Map<String, Joueur> joueurs = new LinkedHashMap<>();
    public Marche marche = new Marche();
    /** Retours en attente (uuid -> point de retour). */
    public Map<String, Retour> retours = new LinkedHashMap<>();

    // --- État d'exécution ---
    private transient Path fichier;
    private transient boolean modifie;

    public Joueur joueur(UUID uuid) {
        return joueurs.computeIfAbsent(uuid.toString(), k -> {
            modifie = true;
            return new Joueur();
        });
    }

    /** Joueur existant ou null (sans le créer). */
    public Joueur existant(UUID uuid) {
        return joueurs.get(uuid.toString());
    }

    public void marquer() {
        modifie = true;
    }

    public static Donnees charger(Path fichier) {
        Donnees d = new Donnees();
        if (Files.exists(fichier)) {
            try (Reader r = Files.newBufferedReader(fichier, StandardCharsets.UTF_8)) {
                Donnees lu = GSON.fromJson(r, Donnees.class);
                if (lu != null) {
                    d = lu;
                }
            } catch (Exception e) {
                Renaissance.LOGGER.error("[Renaissance] Impossible de lire {} : {}", fichier, e.toString());
                try {
                    Files.copy(fichier, fichier.resolveSibling("renaissance.json.illisible"),
                            StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception ignored) {
                }
            }
        }
        if (d.joueurs == null) {
            d.joueurs = new LinkedHashMap<>();
        }
        if (d.marche == null) {
            d.marche = new Marche();
        }
        if (d.marche.articles == null) {
            d.marche.articles = new ArrayList<>();
        }
        if (d.retours == null) {
            d.retours = new LinkedHashMap<>();
        }
        for (Joueur j : d.joueurs.values()) {
            if (j.boss == null) {
                j.boss = new ArrayList<>();
            }
            if (j.cosmetiques == null) {
                j.cosmetiques = new ArrayList<>();
            }
            if (j.choix == null) {
                j.choix = new LinkedHashMap<>();
            }
            if (j.pitie == null) {
                j.pitie = new LinkedHashMap<>();
            }
            if (j.chaleur == null) {
                j.chaleur = new LinkedHashMap<>();
            }
        }
        d.fichier = fichier;
        return d;
    }

    public void sauverSiModifie() {
        if (modifie) {
            sauver();
        }
    }

    public void sauver() {
        if (fichier == null) {
            return;
        }
        Path tmp = fichier.resolveSibling("renaissance.json.tmp");
        try {
            try (Writer w = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
                GSON.toJson(this, w);
            }
            try {
                Files.move(tmp, fichier, StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE);
            } catch (Exception e) {
                Files.move(tmp, fichier, StandardCopyOption.REPLACE_EXISTING);
            }
            modifie = false;
        } catch (Exception e) {
            Renaissance.LOGGER.error("[Renaissance] Échec de sauvegarde : {}", e.toString());
        }
    }
}
