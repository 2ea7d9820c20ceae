package fr.pelmeto.renaissance;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration du cycle de Renaissance, fichier renaissance.json.
 *
 * Les prix sont définis en HEURES DE FARM et convertis en pièces
 * via {@code piecesParHeure}.
 */
public final class Config {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * Serialized like any other field, so this note appears at the top of renaissance.json.
     */
    public String _aide =
            "Les prix sont calculés en HEURES DE FARM : prix = heures x pieces_par_heure. "
                    + "Mets dans pieces_par_heure ce que tes fermes rapportent en une heure.";

    public int metiersRequis = 6;
    public int renaissancesMax = 5;
    public double penaliteXpParRenaissance = 0.30;
    public int attenteApresEchecMinutes = 60;
    /** Durée maximale d'un combat de boss, en minutes. */
    public int dureeMaxCombatMinutes = 15;

    // ----- Prix de la boutique -----

    /** Pièces rapportées par une heure de farm ; sert à convertir les prix en heures. */
    public long piecesParHeure = 1000L;
    /** Multiplicateur des prix calculés. */
    public double multiplicateurPrix = 2.0;
    /** Chaque achat d'un objet fait augmenter son prix dynamiquement (la « chaleur »)... */
    public double hausseParExemplaire = 0.01;
    /** ... jusqu'à ce plafond (+200% par défaut). */
    public double hausseMax = 2.0;
    /** La chaleur redescend doucement quand on cesse d'acheter cet objet. */
    public double baisseParMinute = 0.004;
    /** Prix manuels optionnels, par objet. */
    public Map<String, Long> prixObjets = new LinkedHashMap<>();
    /** Objets jamais mis en vente. */
    public List<String> objetsInterdits = new ArrayList<>();

    // ----- Vente -----

    /** Fraction du prix d'achat versée quand un joueur VEND (0,4 = 40%). */
    public double ratioVente = 0.4;
    /** Si vrai, la vente ne s'ouvre qu'à partir de la première Renaissance. */
    public boolean venteExigeRenaissance = false;
    /** Prix de vente manuels, par objet. */
    public Map<String, Long> prixVente = new LinkedHashMap<>();
    /** Objets qu'on ne peut jamais revendre. */
    public List<String> objetsNonVendables = new ArrayList<>();

    // ----- Replantation -----

    public String replantationMetier = "fermier";
    public int replantationNiveau = 40;

    // ----- Marché : articles soldés -----

    public int marcheArticles = 12;
    public int marcheJoursReels = 7;
    public double marcheRemiseMin = 0.15;
    public double marcheRemiseMax = 0.40;
    public int marcheStockMin = 2;
    public int marcheStockMax = 8;
    /** Prix minimum d'un article pour figurer au marché. */
    public long marchePrixMini = 800L;

    // ----- Caisses : prix en heures de farm (× piecesParHeure à la conversion) -----

    public Map<String, Double> caissesHeures = new LinkedHashMap<>();
    /** Seuil de pitié par rang de caisse. */
    public Map<String, Integer> pitie = new LinkedHashMap<>();

    // ----- Heure dorée : boost XP payant, prix en heures de farm -----

    /** Prix par durée de boost (10, 30 ou 60 minutes). */
    public Map<String, Double> heureDoreeHeures = new LinkedHashMap<>();
    /** L'heure dorée « tous les métiers » coûte ce facteur de plus que le boost mono-métier. */
    public double heureDoreeTousFois = 3.0;
    /** Bonus d'XP pendant l'heure dorée (x2 → +100%). */
    public int heureDoreeMultiplicateurXp = 2;

    // ----- Boss -----

    /** PV de base des boss 1 à 5. */
    public double[] bossVie = {350, 520, 750, 1000, 1800};
    /** Points de dégâts de leurs attaques. */
    public double[] bossDegats = {9, 11, 13, 15, 19};
    /** Taille du boss en blocs. */
    public double[] bossTaille = {2.3, 2.1, 2.8, 2.2, 3.0};

    /** Facteur minimum appliqué au boss. */
    public double bossFacteurMin = 0.8;
    /** Facteur maximum appliqué au boss. */
    public double bossFacteurMax = 3.0;

    /**
     * Gson uses this no-argument constructor, so these entries are the defaults. A map present in
     * the file replaces the whole map, which is why corriger fills in any missing keys afterwards.
     */
    public Config() {
        caissesHeures.put("bois", 1.0);
        caissesHeures.put("fer", 4.0);
        caissesHeures.put("or", 12.0);
        caissesHeures.put("mythique", 40.0);
        pitie.put("bois", 15);
        pitie.put("fer", 12);
        pitie.put("or", 10);
        pitie.put("mythique", 8);
        heureDoreeHeures.put("10", 3.0);
        heureDoreeHeures.put("30", 8.0);
        heureDoreeHeures.put("60", 14.0);
    }

    /** Prix d'une caisse, en pièces (conversion heures → pièces). */
    public long prixCaisse(String rang) {
        // An unknown rank counts as 1 hour, and the result is at least 1 coin. For example, "fer"
        // is 4.0 × 1000 = 4000 coins.
        return Math.max(1, Math.round(caissesHeures.getOrDefault(rang, 1.0) * piecesParHeure));
    }

    /** Prix d'une heure dorée, en pièces. */
    public long prixHeureDoree(int minutes, boolean tousMetiers) {
        // An unlisted duration costs minutes / 4 hours. For example, 20 minutes is 5 h, or 5000
        // coins at the default rate. The all-trades option multiplies this: 60 minutes is 14 × 3 =
        // 42 h, or 42000 coins.
        double heures = heureDoreeHeures.getOrDefault(String.valueOf(minutes), minutes / 4.0);
        if (tousMetiers) {
            heures *= heureDoreeTousFois;
        }
        return Math.max(1, Math.round(heures * piecesParHeure));
    }

    /**
     * A missing file or an empty one (Gson returns null) leaves the defaults. They are then
     * completed and written out.
     */
    public static Config charger(Path fichier) {
        Config config = new Config();
        if (Files.exists(fichier)) {
            try (Reader reader = Files.newBufferedReader(fichier, StandardCharsets.UTF_8)) {
                Config lue = GSON.fromJson(reader, Config.class);
                if (lue != null) {
                    config = lue;
                }
            } catch (Exception e) {
                Renaissance.LOGGER.error("[Renaissance] Config illisible ({}), valeurs par défaut utilisées ; le fichier est laissé tel quel.", e.toString());
                // Returns early so the unreadable file is neither clamped nor overwritten.
                return config;
            }
        }
        // Corrects before writing, so the file on disk holds the clamped, completed values.
        config.corriger();
        config.ecrire(fichier);
        return config;
    }

    private void corriger() {
        metiersRequis = Math.max(1, metiersRequis);
        // Clamped to 1..5 because each boss array holds five entries.
        renaissancesMax = Math.max(1, Math.min(5, renaissancesMax));
        // Kept at 1 or more so a price computed from hours is never forced to zero.
        piecesParHeure = Math.max(1L, piecesParHeure);
        multiplicateurPrix = Math.max(0.01, multiplicateurPrix);
        if (prixObjets == null) {
            prixObjets = new LinkedHashMap<>();
        }
        if (objetsInterdits == null) {
            objetsInterdits = new ArrayList<>();
        }
        // Complète les valeurs manquantes avec celles par défaut.
        Config defauts = new Config();
        // putIfAbsent keeps values from the file and adds only the missing ranks.
        for (String rang : defauts.caissesHeures.keySet()) {
            caissesHeures.putIfAbsent(rang, defauts.caissesHeures.get(rang));
        }
        for (String rang : defauts.pitie.keySet()) {
            pitie.putIfAbsent(rang, defauts.pitie.get(rang));
        }
        for (String m : defauts.heureDoreeHeures.keySet()) {
            heureDoreeHeures.putIfAbsent(m, defauts.heureDoreeHeures.get(m));
        }
        // A shorter array is replaced whole by the five defaults. A longer one is kept as it is.
        if (bossVie == null || bossVie.length < 5) {
            bossVie = defauts.bossVie;
        }
        if (bossDegats == null || bossDegats.length < 5) {
            bossDegats = defauts.bossDegats;
        }
        if (bossTaille == null || bossTaille.length < 5) {
            bossTaille = defauts.bossTaille;
        }
    }

    /**
     * Failures are only logged. The loaded config stays in use either way.
     */
    private void ecrire(Path fichier) {
        try {
            Files.createDirectories(fichier.getParent());
            try (Writer writer = Files.newBufferedWriter(fichier, StandardCharsets.UTF_8)) {
                GSON.toJson(this, writer);
            }
        } catch (Exception e) {
            Renaissance.LOGGER.warn("[Renaissance] Impossible d'écrire la config : {}", e.toString());
        }
    }
}
