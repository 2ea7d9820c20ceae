/*
 * Holds a fixed catalogue of cosmetics, each with a type, a rarity from 0 to 3 and a special flag,
 * and the per-player operations on it in the shared Renaissance.donnees store. Players obtain
 * cosmetics through donner or fabriquer and equip them with porter. Duplicates from donner become
 * dust through recycler, and dust pays for fabriquer. Every method that changes a player's record
 * calls marquer. The equipped choices then drive the skins passed to CompatCreatures, the chat
 * prefix and the per-tick aura in effets.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.renaissance.compat.CompatCreatures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/** Catalogue des cosmétiques de Renaissance. */
public final class Cosmetiques {

    /** Types de cosmétiques. */
    public static final String DRAGON = "dragon";
    /**
     * These strings serve both as each Cosm's type and as the keys of the player's choix map, so
     * one slot exists per type.
     */
    public static final String MERCENAIRE = "mercenaire";
    public static final String TITRE = "titre";
    public static final String EFFET = "effet";
    public static final String[] TYPES = {DRAGON, MERCENAIRE, TITRE, EFFET};

    /** Rareté : indice 0..3. */
    public static final String[] RARETES = {"Commun", "Rare", "Épique", "Légendaire"};
    /**
     * COULEURS and COUT_POUSSIERE are indexed by a Cosm's rarete, so they must stay the same
     * length as RARETES; a rarete outside 0..3 would throw in texte, prefixe and fabriquer.
     */
    public static final class_124[] COULEURS = {class_124.field_1080, class_124.field_1075,
            class_124.field_1076, class_124.field_1065};
    /** Coût en poussière pour fabriquer (selon la rareté). */
    public static final int[] COUT_POUSSIERE = {2, 4, 10, 25};
    /** Doublons convertis en poussière par lot de 3. */
    public static final int DOUBLONS_PAR_POUSSIERE = 3;

    /** Définition d'un cosmétique. */
    public record Cosm(String id, String type, String nom, int rarete, String desc,
                       /** true : ne peut pas être fabriqué (objectif spécial). */
                       boolean special) {
        /**
         * Builds the display name styled with the colour chosen by rarete, for example COULEURS[3]
         * for a Légendaire.
         */
        public class_5250 texte() {
            return class_2561.method_43470(nom).method_27692(COULEURS[rarete]);
        }

        public String nomType() {
            // The default branch covers EFFET and also any unexpected type string, so it never
            // fails.
            return switch (type) {
                case DRAGON -> "Skin de dragon";
                case MERCENAIRE -> "Skin de mercenaire";
                case TITRE -> "Titre";
                default -> "Effet";
            };
        }
    }

    /**
     * Filled once by the static block below, in catalogue order, which is also the order parType
     * returns.
     */
    public static final List<Cosm> TOUS = new ArrayList<>();

    private static void ajouter(String id, String type, String nom, int rarete, String desc,
                                boolean special) {
        TOUS.add(new Cosm(id, type, nom, rarete, desc, special));
    }

    static {
        // --- Skins de dragon ---
        ajouter("dragon_braise", DRAGON, "Dragon de braise", 1, "Des veines de feu courent sur ses écailles.", false);
        // The descriptions are display text only; an empty one is allowed.
        ajouter("dragon_givre", DRAGON, "Dragon de givre", 1, "Couvert de givre scintillant.", false);
        ajouter("dragon_cristal", DRAGON, "Dragon de cristal", 2, "Des écailles taillées comme des gemmes.", false);
        ajouter("dragon_os", DRAGON, "Dragon squelette", 2, "Il n'a plus que les os, mais il vole toujours.", false);
        ajouter("dragon_dore", DRAGON, "Dragon doré", 3, "Chaque écaille est en or.", false);
        ajouter("dragon_galaxie", DRAGON, "Dragon galaxie", 3, "Le ciel étoilé sur ses ailes.", false);
        // --- Skins de mercenaire ---
        ajouter("merc_acier", MERCENAIRE, "Garde d'acier", 1, "Une armure de plates grise.", false);
        ajouter("merc_forestier", MERCENAIRE, "Forestier", 1, "Cape verte et capuche.", false);
        ajouter("merc_samourai", MERCENAIRE, "Samouraï", 2, "Armure rouge et or.", false);
        ajouter("merc_ombre", MERCENAIRE, "Lame de l'ombre", 2, "Tout de noir vêtu.", false);
        ajouter("merc_garde_royal", MERCENAIRE, "Garde royal", 3, "Bleu royal et dorures.", false);
        ajouter("merc_paladin", MERCENAIRE, "Paladin doré", 3, "Une armure blanche et dorée.", false);
        // --- Titres fabricables ---
        ajouter("titre_glaneur", TITRE, "Glaneur", 0, "Pour ceux qui ramassent tout.", false);
        ajouter("titre_fortune", TITRE, "Fortuné", 1, "", false);
        ajouter("titre_chanceux", TITRE, "Chanceux", 1, "", false);
        ajouter("titre_nuls", TITRE, "Chasseur de nuls", 1, "Il a ouvert des caisses pour rien.", false);
        ajouter("titre_collectionneur", TITRE, "Collectionneur", 2, "", false);
        ajouter("titre_roi_farm", TITRE, "Roi du farm", 2, "", false);
        ajouter("titre_dragonnier", TITRE, "Dragonnier", 2, "", false);
        ajouter("titre_joueur_fou", TITRE, "Joueur fou", 2, "", false);
        ajouter("titre_legende", TITRE, "Légende", 3, "", false);
        ajouter("titre_eternel", TITRE, "Éternel", 3, "", false);
        // --- Titres spéciaux (non fabricables) ---
        ajouter("titre_mecene", TITRE, "Mécène", 3, "Il a payé l'heure dorée de tout le monde.", true);
        // Marked special, so fabriquer refuses them and only donner can grant them.
        ajouter("titre_boss1", TITRE, "Briseur de pierre", 2, "A vaincu le Gardien de pierre.", true);
        ajouter("titre_boss2", TITRE, "Fléau des profondeurs", 2, "A vaincu la Reine des profondeurs.", true);
        ajouter("titre_boss3", TITRE, "Seigneur des cendres", 3, "A vaincu le Roi des cendres.", true);
        ajouter("titre_boss4", TITRE, "Maître des archives", 3, "A vaincu l'Archiviste.", true);
        ajouter("titre_boss5", TITRE, "Maître du Cycle", 3, "A vaincu le Gardien du Cycle.", true);
        // --- Effets d'aura ---
        ajouter("effet_pas_etoiles", EFFET, "Pas d'étoiles", 1, "Des étincelles sous tes pas.", false);
        ajouter("effet_coeurs", EFFET, "Cœurs", 1, "Des cœurs au-dessus de ta tête.", false);
        ajouter("effet_neige", EFFET, "Flocons", 1, "Une petite neige autour de toi.", false);
        ajouter("effet_halo", EFFET, "Halo d'or", 2, "Un halo doré flotte sur ta tête.", false);
        ajouter("effet_flammes", EFFET, "Traînée de flammes", 2, "Tu laisses des flammes derrière toi.", false);
        ajouter("effet_ames", EFFET, "Âmes errantes", 2, "Des âmes bleues te suivent.", false);
        ajouter("effet_eclairs", EFFET, "Aura électrique", 3, "Des arcs électriques crépitent autour de toi.", false);
        ajouter("effet_ender", EFFET, "Aura de l'End", 3, "Un tourbillon violet t'entoure.", false);
    }

    private Cosmetiques() {
    }

    /**
     * Linear scan of TOUS returning the first entry whose id matches; null for a null or unknown
     * id.
     */
    public static Cosm trouver(String id) {
        if (id == null) {
            return null;
        }
        for (Cosm c : TOUS) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Returns a new list on each call, so callers may modify it without touching TOUS; an unknown
     * type gives an empty list.
     */
    public static List<Cosm> parType(String type) {
        List<Cosm> l = new ArrayList<>();
        for (Cosm c : TOUS) {
            if (c.type.equals(type)) {
                l.add(c);
            }
        }
        return l;
    }

    /** Possède-t-il ce cosmétique ? */
    public static boolean possede(Donnees.Joueur j, String id) {
        return j.cosmetiques.contains(id);
    }

    /**
     * Donne un cosmétique au joueur. Si déjà possédé, le compte en doublon et retourne false.
     */
    public static boolean donner(class_3222 joueur, String id) {
        // Resolves the player record before checking the id.
        Donnees.Joueur j = Renaissance.donnees.joueur(joueur.method_5667());
        Cosm c = trouver(id);
        if (c == null) {
            return false;
        }
        // Marks the store dirty before the duplicate check because both paths below change the
        // record: a duplicate only increments doublons.
        Renaissance.donnees.marquer();
        if (j.cosmetiques.contains(id)) {
            j.doublons++;
            return false;
        }
        j.cosmetiques.add(id);
        return true;
    }

    /** Fabrique un cosmétique avec la poussière. Retourne null si OK, sinon message. */
    public static String fabriquer(class_3222 joueur, String id) {
        Cosm c = trouver(id);
        if (c == null) {
            return "Cosmétique inconnu.";
        }
        Donnees.Joueur j = Renaissance.donnees.joueur(joueur.method_5667());
        if (j.cosmetiques.contains(id)) {
            return "Tu as déjà ce cosmétique.";
        }
        if (c.special) {
            return "Ce cosmétique se gagne, il ne se fabrique pas.";
        }
        // The price depends only on rarity; for example an Épique (rarete 2) costs
        // COUT_POUSSIERE[2] = 10 dust.
        int cout = COUT_POUSSIERE[c.rarete];
        if (j.poussiere < cout) {
            return "Il te faut " + cout + " poussières (tu en as " + j.poussiere + ").";
        }
        // Dust is deducted and the id added only after every check has passed, so a refusal leaves
        // the record unchanged and unmarked.
        j.poussiere -= cout;
        j.cosmetiques.add(id);
        Renaissance.donnees.marquer();
        return null;
    }

    /** Recycle les doublons en poussière. Retourne le nombre de poussières gagnées. */
    public static int recycler(class_3222 joueur) {
        Donnees.Joueur j = Renaissance.donnees.joueur(joueur.method_5667());
        // Integer division keeps leftovers; with 7 duplicates, lots = 2, doublons drops to 1 and
        // poussiere gains 2.
        int lots = j.doublons / DOUBLONS_PAR_POUSSIERE;
        if (lots <= 0) {
            return 0;
        }
        j.doublons -= lots * DOUBLONS_PAR_POUSSIERE;
        j.poussiere += lots;
        Renaissance.donnees.marquer();
        return lots;
    }

    /** Cosmétique actuellement choisi pour un slot (peut être vide). */
    public static String choix(Donnees.Joueur j, String type) {
        // An empty string means nothing is equipped, and callers test isEmpty rather than null.
        return j.choix.getOrDefault(type, "");
    }

    /** Choisit (ou retire) un cosmétique possédé. Retourne null si OK, sinon message. */
    public static String porter(class_3222 joueur, String type, String idCosm) {
        Donnees.Joueur j = Renaissance.donnees.joueur(joueur.method_5667());
        // A null or empty id unequips the slot without any ownership check.
        if (idCosm == null || idCosm.isEmpty()) {
            j.choix.remove(type);
        } else {
            Cosm c = trouver(idCosm);
            // Rejects an existing cosmetic given for the wrong slot with the same message as an
            // unknown id.
            if (c == null || !c.type.equals(type)) {
                return "Cosmétique inconnu.";
            }
            if (!j.cosmetiques.contains(idCosm)) {
                return "Tu ne possèdes pas ce cosmétique.";
            }
            j.choix.put(type, idCosm);
        }
        // Reached only on success, so the record is marked and the skins are re-sent after any
        // change.
        Renaissance.donnees.marquer();
        appliquer(joueur);
        return null;
    }

    /** Synchronise le joueur puis renvoie ses skins choisis à la compat. */
    public static void appliquer(class_3222 joueur) {
        // Cycle.synchroniser runs first, then both creature slots are sent even if only one
        // changed; an empty skin string is passed when a slot is unequipped.
        Cycle.synchroniser(joueur);
        // On passe par Renaissance.donnees pour le choix du dragon et du mercenaire.
        Donnees.Joueur j = Renaissance.donnees.joueur(joueur.method_5667());
        CompatCreatures.appliquer(joueur.method_5682(), joueur.method_5667(), DRAGON, skin(j, DRAGON));
        CompatCreatures.appliquer(joueur.method_5682(), joueur.method_5667(), MERCENAIRE, skin(j, MERCENAIRE));
    }

    /** Id de skin passé aux mods de mobs (sans le préfixe de type). */
    public static String skin(Donnees.Joueur j, String type) {
        // Strips everything up to the first underscore: "dragon_galaxie" gives "galaxie" and
        // "merc_garde_royal" gives "garde_royal".
        String id = choix(j, type);
        if (id.isEmpty()) {
            return "";
        }
        int cut = id.indexOf('_');
        return cut < 0 ? id : id.substring(cut + 1);
    }

    /**
     * Préfixe pour le nom dans le chat : [✦3 Nom du titre]. Coloré par rareté du titre.
     * Retourne null si rien n'est affiché (ni N ni titre).
     */
    public static class_5250 prefixe(int n, String idTitre) {
        // trouver returns null for a null or unknown idTitre, so such a title is treated as absent
        // rather than causing an error.
        Cosm t = trouver(idTitre);
        // With n = 0 and no title there is nothing to show, so null is returned and callers must
        // handle it.
        if (n <= 0 && t == null) {
            return null;
        }
        // Example: n = 3 with "titre_legende" builds "[✦3 Légende] " with the title in
        // COULEURS[3], while n = 0 with the same title gives "[Légende] ".
        class_5250 out = class_2561.method_43470("[").method_27692(class_124.field_1063);
        if (n > 0) {
            out.method_10852(class_2561.method_43470("✦" + n).method_27692(class_124.field_1065));
        }
        if (t != null) {
            // The separating space is added only when both parts are present.
            if (n > 0) {
                out.method_10852(class_2561.method_43470(" "));
            }
            out.method_10852(class_2561.method_43470(t.nom).method_27692(COULEURS[t.rarete]));
        }
        out.method_10852(class_2561.method_43470("] ").method_27692(class_124.field_1063));
        return out;
    }

    /** Joue l'effet d'aura choisi par le joueur. */
    public static void effets(class_3222 joueur, int tick) {
        // Nothing is shown while either of the two player state checks holds.
        if (joueur.method_7325() || joueur.method_5767()) {
            return;
        }
        // Uses existant, which can return null, unlike the other methods, which call joueur; a
        // player without a record simply gets no aura.
        Donnees.Joueur j = Renaissance.donnees.existant(joueur.method_5667());
        if (j == null) {
            return;
        }
        String id = choix(j, EFFET);
        if (id.isEmpty()) {
            return;
        }
        class_3218 w = joueur.method_51469();
        double x = joueur.method_23317();
        double y = joueur.method_23318();
        double z = joueur.method_23321();
        // bouge is true when either velocity threshold is exceeded, and the effects gated on it
        // play only then.
        boolean bouge = joueur.method_18798().method_37268() > 0.0004
                || Math.abs(joueur.method_18798().field_1351) > 0.1;
        switch (id) {
            case "effet_pas_etoiles" -> {
                if (bouge) {
                    w.method_14199(class_2398.field_11207, x, y + 0.1, z, 2, 0.2, 0.05, 0.2, 0.01);
                }
            }
            case "effet_coeurs" -> {
                // Plays on one tick in three, so this aura is sparser than the ones called on
                // every tick.
                if (tick % 3 == 0) {
                    w.method_14199(class_2398.field_11201, x, y + joueur.method_17682() + 0.3, z,
                            1, 0.3, 0.1, 0.3, 0.0);
                }
            }
            case "effet_neige" ->
                    w.method_14199(class_2398.field_28013, x, y + 1.0, z, 3, 0.5, 0.7, 0.5, 0.01);
            case "effet_halo" -> {
                // Anneau de points autour de la tête.
                double ang = tick * 0.35;
                // Six points spaced PI/3 apart on a 0.35 radius above the head; the base angle
                // advances 0.35 per tick, so the ring turns.
                for (int i = 0; i < 6; i++) {
                    double a = ang + i * Math.PI / 3;
                    w.method_14199(class_2398.field_29642, x + Math.cos(a) * 0.35,
                            y + joueur.method_17682() + 0.25, z + Math.sin(a) * 0.35, 1, 0, 0, 0, 0);
                }
            }
            case "effet_flammes" -> {
                if (bouge) {
                    w.method_14199(class_2398.field_11240, x, y + 0.1, z, 3, 0.15, 0.05, 0.15, 0.01);
                    w.method_14199(class_2398.field_27783, x, y + 0.3, z, 2, 0.2, 0.1, 0.2, 0.01);
                }
            }
            case "effet_ames" -> {
                // This first call plays every tick, and the second plays only while bouge is true.
                w.method_14199(class_2398.field_23114, x, y + 0.8, z, 1, 0.4, 0.5, 0.4, 0.01);
                if (bouge) {
                    w.method_14199(class_2398.field_22246, x, y + 0.1, z, 2, 0.15, 0.05, 0.15, 0.01);
                }
            }
            case "effet_eclairs" ->
                    w.method_14199(class_2398.field_29644, x, y + 1.0, z, 3, 0.5, 0.8, 0.5, 0.3);
            case "effet_ender" ->
                    w.method_14199(class_2398.field_11214, x, y + 1.0, z, 6, 0.4, 0.8, 0.4, 0.4);
            // An equipped id with no case here, including a non-effect id, plays nothing.
            default -> {
            }
        }
    }
}
