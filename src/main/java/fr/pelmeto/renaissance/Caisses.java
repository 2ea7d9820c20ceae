/*
 * Draws the result of opening a mystery crate for a player at a given rank, and runs the buy, open
 * and animation steps around that draw. ouvrir and acheter take a stored crate, a key or a
 * payment. lancer then calls tirer, which picks a category from the rank's weights, adjusted by
 * the pity counter in the player's saved data. tirer hands off to nul, farce, lot or cosmetique to
 * build a Res whose appliquer callback is left for the caller to run. Running opening menus are
 * kept in the shared animations list and timed prank entities in aSupprimer, and tick must be
 * called regularly to advance the menus and remove expired entities.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.monde.Banque;
import fr.pelmeto.renaissance.menu.OuvertureMenu;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1420;
import net.minecraft.class_1428;
import net.minecraft.class_1538;
import net.minecraft.class_1671;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.minecraft.class_9282;
import net.minecraft.class_9283;
import net.minecraft.class_9284;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/**
 * Les caisses mystères. Une caisse s'ouvre avec une caisse ou une clé du rang, ou s'achète au prix
 * de caisse du rang. Contenu du plus commun au plus rare :
 * <br>• NUL : camelote, l'objet va dans l'inventaire.
 * <br>• FARCE : un effet ou un spectacle, rien à garder (nausée, poules, chauves-souris…).
 * <br>• LOT : un objet de l'économie ou un sac de pièces (0,4-1,1 fois le prix de la caisse).
 * <br>• BEAU LOT / GROS LOT : 1,3-3 / 4-9 fois le prix de la caisse.
 * <br>• COSMÉTIQUE : peut être un doublon, recyclable en poussière.
 * <br>• Pitié : sans beau lot, gros lot ni cosmétique depuis N ouvertures à ce rang, ni camelote, ni farce, ni lot simple.
 */
public final class Caisses {

    /**
     * Declaration order matters: tirer turns a drawn index into a category with Cat.values(), and
     * pourcent reads POIDS by ordinal, so the constants must stay aligned with the columns of
     * POIDS.
     */
    public enum Cat { NUL("Camelote"), FARCE("Farce"), OBJET("Lot"), RARE("Beau lot"),
                      MEGA("Gros lot"), COSM("Cosmétique"); public final String nom;
        Cat(String nom) { this.nom = nom; }
    }

    /** Poids {nul, farce, lot, beau, gros, cosm} selon le rang. */
    public static final double[][] POIDS = {
        {38, 12, 35, 11,  0, 4},
        {28, 12, 33, 18,  2, 7},
        {20,  8, 30, 25,  5, 12},
        {12,  6, 27, 30, 10, 15},
    };
    /** Poids des raretés cosmétiques selon le rang. */
    public static final double[][] RARETE_COSM = {
        {55, 40,  5,  0},
        {25, 55, 18,  2},
        { 0, 35, 50, 15},
        { 0,  0, 55, 45},
    };

    /** Fourchette du lot (× prix de la caisse) selon la catégorie. */
    private static final double[][] FRACTIONS = {{0.4, 1.1}, {1.3, 3.0}, {4.0, 9.0}};

    /** Résultat d'une ouverture. */
    public static final class Res {
        /**
         * Each builder sets cat, but rang is filled in only by tirer after the builder returns.
         */
        public Cat cat;
        public String rang;
        public class_1799 icone;
        public class_2561 nom;       // phrase complète « Camelote : ... / Lot : ... / GROS LOT : ... »
        public class_2561 detail = class_2561.method_43473(); // ligne sous le nom
        /**
         * Defaults to a no-op so a caller can always invoke it; the builders replace it with the
         * real reward or effect, which runs only when the caller calls it.
         */
        public Consumer<class_3222> appliquer = p -> {};
        /**
         * Set only for the gros lot tier and for cosmetics of rarity index 2 or higher; jackpot
         * follows the same rule.
         */
        public boolean annoncer;    // annonce serveur
        public boolean jackpot;     // son renforcé
    }

    /**
     * One shared generator serves every draw here: category and rarity rolls, item picks, prize
     * values and prank positions.
     */
    private static final Random RANDOM = new Random();

    private Caisses() {
    }

    /**
     * Linear search in Objets.RANGS; an unknown rank falls back to index 0, so it gets the first
     * row of POIDS and RARETE_COSM instead of failing.
     */
    public static int indexRang(String rang) {
        for (int i = 0; i < Objets.RANGS.length; i++) if (Objets.RANGS[i].equals(rang)) return i;
        return 0;
    }

    /** Probabilités brutes (%) d'une catégorie au rang donné — pour les afficher. */
    public static double pourcent(String rang, Cat cat) {
        // Uses the raw row without the pity adjustment, so it shows base odds. Each row of POIDS
        // sums to 100, so at rank index 0, NUL gives 100 × 38 / 100 = 38 %.
        double[] poids = POIDS[indexRang(rang)];
        double total = 0;
        for (double p : poids) total += p;
        return 100 * poids[cat.ordinal()] / total;
    }

    /**
     * rarete indexes a column of RARETE_COSM, so it must be between 0 and 3. Example: at rank
     * index 2 the row is 0+35+50+15 = 100, so rarity 2 gives 50 %.
     */
    public static double pourcentRarete(String rang, int rarete) {
        double[] poids = RARETE_COSM[indexRang(rang)];
        double total = 0;
        for (double p : poids) total += p;
        return 100 * poids[rarete] / total;
    }

    /**
     * Weighted draw: r is uniform in [0, total), and each weight is subtracted in turn until r
     * drops below zero. A zero weight is never picked by the loop, because subtracting 0 cannot
     * make a non-negative r negative. Example with the pity weights of rank index 0,
     * {0,0,0,11,0,4} (total 15): r = 12 stays 12, becomes 1 after 11, then −3 after 4, so index 5.
     * If every weight is zero, r stays 0 and the last index is returned.
     */
    private static int tirerIndex(double[] poids) {
        double total = 0;
        for (double p : poids) total += p;
        double r = RANDOM.nextDouble() * total;
        for (int i = 0; i < poids.length; i++) {
            r -= poids[i];
            if (r < 0) return i;
        }
        return poids.length - 1;
    }

    /** Tire et fabrique un résultat d'ouverture, sans rien appliquer. */
    public static Res tirer(class_3222 joueur, String rang) {
        Prix.assurer(joueur.method_5682()); // les lots et les icônes viennent du catalogue
        // The player's saved record holds both the per-rank pity counters and the opening total
        // updated below.
        Donnees.Joueur data = Renaissance.donnees.joueur(joueur.method_5667());
        int idx = indexRang(rang);
        // Cloned because the pity rule zeroes entries; writing into POIDS itself would change the
        // odds of every later draw and of pourcent.
        double[] poids = POIDS[idx].clone();

        // Pitié : assez longtemps sans beau lot, gros lot ni cosmétique → on retire camelote, farce et lot simple.
        int seuil = Math.max(1, Renaissance.config.pitie.getOrDefault(rang, 10));
        // Number of openings in a row at this rank without a beau lot, gros lot or cosmetic; 0
        // when the rank has no entry yet.
        int avant = data.pitie.getOrDefault(rang, 0);
        // Pity fires when this opening would be the seuil-th in a row without a good result. With
        // the default seuil of 10 and avant = 9, 9 + 1 >= 10, so the three low categories are
        // zeroed. seuil is clamped to at least 1, and at 1 every opening is forced.
        if (avant + 1 >= seuil) {
            poids[Cat.NUL.ordinal()] = 0;
            poids[Cat.FARCE.ordinal()] = 0;
            poids[Cat.OBJET.ordinal()] = 0;
        }

        // The drawn index maps straight to a category because Cat.values() follows the column
        // order of POIDS.
        Cat cat = Cat.values()[tirerIndex(poids)];

        // The counters are updated before the Res is built, so the opening is counted even though
        // nothing has been given yet. A good result resets pity for this rank; anything else
        // raises it by one.
        data.ouvertures++;
        if (cat == Cat.RARE || cat == Cat.MEGA || cat == Cat.COSM) data.pitie.put(rang, 0);
        else data.pitie.put(rang, avant + 1);
        Renaissance.donnees.marquer();

        // The three prize tiers share lot and differ only by the Cat passed in; camelote, farce
        // and cosmetics have their own builders.
        Res res = switch (cat) {
            case NUL -> nul();
            case FARCE -> farce();
            case OBJET -> lot(joueur, rang, Cat.OBJET);
            case RARE -> lot(joueur, rang, Cat.RARE);
            case MEGA -> lot(joueur, rang, Cat.MEGA);
            case COSM -> cosmetique(joueur, rang);
        };
        res.rang = rang;
        return res;
    }

    // --- constructeurs d'objets ---

    private static class_1799 nommee(class_1792 item, int quantite, String titre, String... lignes) {
        // Builds a stack whose name uses one colour and whose lore has one line per extra string
        // in another colour, with italics turned off on both; lore is attached only when at least
        // one line is given.
        class_1799 stack = new class_1799(item, quantite);
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(titre)
            .method_27692(class_124.field_1080).method_27694(s -> s.method_10978(false)));
        List<class_2561> lore = new ArrayList<>();
        for (String l : lignes) lore.add(class_2561.method_43470(l).method_27692(class_124.field_1063)
            .method_27694(s -> s.method_10978(false)));
        if (!lore.isEmpty()) stack.method_57379(class_9334.field_49632, new class_9290(lore));
        return stack;
    }

    /**
     * Prefixes the count, such as "64× ", only when the stack holds more than one item, then
     * appends the stack's own name, so a single item reads as its name alone.
     */
    private static class_5250 nomAvecNombre(class_1799 stack) {
        class_5250 c = class_2561.method_43470("");
        if (stack.method_7947() > 1) c.method_10852(class_2561.method_43470(stack.method_7947() + "× ").method_27692(class_124.field_1068));
        c.method_10852(stack.method_7964().method_27661().method_27692(class_124.field_1068));
        return c;
    }

    private static Res nul() {
        // One of twelve joke items, each equally likely: nextInt(12) yields 0 to 11, and 11 falls
        // to the default branch.
        class_1799 stack = switch (RANDOM.nextInt(12)) {
            case 0 -> nommee(class_1802.field_8831, 1, "Bloc de terre certifié",
                "Authentifié par un expert.", "Valeur : une motte.");
            case 1 -> nommee(class_1802.field_8511, 64, "Chair putréfiée de qualité",
                "Déjà périmée, donc plus de souci de date.");
            case 2 -> {
                class_1799 s = nommee(class_1802.field_8370, 1, "Chaussette trouée", "Un seul pied. Taille unique.");
                s.method_57379(class_9334.field_49644, new class_9282(0x8A8A8A, false));
                yield s;
            }
            case 3 -> nommee(class_1802.field_8662, 1, "Faux diamant", "Ça brille... mais c'est du verre.");
            case 4 -> nommee(class_1802.field_8600, 1, "Bâton très ordinaire", "Il fait bâton. C'est déjà bien.");
            case 5 -> nommee(class_1802.field_8110, 3, "Gravier de collection", "Édition limitée (à l'infini).");
            case 6 -> nommee(class_1802.field_8407, 1, "Coupon de réduction : -0 %", "Valable sur rien du tout.");
            case 7 -> nommee(class_1802.field_8635, 1, "Patate qui te veut du bien", "Ne la mange pas.");
            case 8 -> {
                class_1799 s = nommee(class_1802.field_8167, 1, "Houe d'occasion", "Déjà beaucoup servie.");
                s.method_7974(s.method_7936() - 2);
                yield s;
            }
            case 9 -> nommee(class_1802.field_8689, 1, "Buisson triste", "Il ne s'en remettra pas.");
            case 10 -> nommee(class_1802.field_8428, 1, "Bol vide (édition limitée)", "Contenu non fourni.");
            default -> nommee(class_1802.field_8786, 1, "Toile d'araignée recyclée", "Écologique.");
        };
        Res res = new Res();
        res.cat = Cat.NUL;
        res.icone = stack.method_7972();
        res.nom = class_2561.method_43470("Camelote : ").method_27692(class_124.field_1063)
            .method_10852(nomAvecNombre(stack));
        res.detail = class_2561.method_43470("Pas de chance... c'est de la camelote.").method_27692(class_124.field_1080);
        // Building this Res gives nothing; the item reaches the player's inventory only when the
        // caller runs appliquer.
        res.appliquer = p -> p.method_31548().method_7398(stack.method_7972());
        return res;
    }

    /**
     * Filled only by the chicken and bat pranks and drained by tick(), which casts both elements
     * back to an entity and a tick value.
     */
    private static final List<Object[]> aSupprimer = new ArrayList<>(); // {entité, tick de suppression}

    /**
     * Six pranks, each equally likely. Each case sets a title, an icon and an effect lambda that
     * acts on the player only when appliquer is called, so nothing spawns during the draw itself.
     */
    private static Res farce() {
        Res res = new Res();
        res.cat = Cat.FARCE;
        String titre;
        class_1799 icone;
        Consumer<class_3222> effet;
        switch (RANDOM.nextInt(6)) {
            case 0 -> {
                titre = "Nausée de caisse";
                icone = new class_1799(class_1802.field_8680);
                effet = p -> {
                    p.method_6092(new class_1293(class_1294.field_5916, 200, 0));
                    p.method_7353(class_2561.method_43470("Beurk… cette caisse ne sentait pas bon.")
                        .method_27692(class_124.field_1077), false);
                };
            }
            case 1 -> {
                titre = "Pluie de poules";
                icone = new class_1799(class_1802.field_8803);
                effet = p -> {
                    class_3218 monde = p.method_51469();
                    // Twelve spawn attempts; an attempt whose create call does not give a
                    // class_1428 is skipped, so fewer may appear. Offsets: nextInt(7) − 3 spans
                    // −3..3 blocks horizontally, and 6 + nextInt(4) spans 6..9 blocks above the
                    // player.
                    for (int i = 0; i < 12; i++) {
                        if (class_1299.field_6132.method_5883(monde) instanceof class_1428 poule) {
                            poule.method_5808(p.method_23317() + RANDOM.nextInt(7) - 3, p.method_23318() + 6 + RANDOM.nextInt(4),
                                p.method_23321() + RANDOM.nextInt(7) - 3, RANDOM.nextFloat() * 360, 0);
                            poule.method_5665(class_2561.method_43470("Poule de la chance").method_27692(class_124.field_1054));
                            monde.method_8649(poule);
                            // Removal is scheduled 20 × 45 = 900 ticks ahead; tick() removes the
                            // entity once Renaissance.tick reaches that value.
                            aSupprimer.add(new Object[]{poule, Renaissance.tick + 20 * 45});
                        }
                    }
                    p.method_7353(class_2561.method_43470("Cot cot cot ! Il pleut des poules !")
                        .method_27692(class_124.field_1054), false);
                };
            }
            case 2 -> {
                titre = "Nuée de chauves-souris";
                icone = new class_1799(class_1802.field_8226);
                effet = p -> {
                    class_3218 monde = p.method_51469();
                    // Fourteen attempts within −2..2 blocks horizontally and 1..3 blocks above;
                    // each is scheduled for removal 20 × 25 = 500 ticks later.
                    for (int i = 0; i < 14; i++) {
                        if (class_1299.field_6108.method_5883(monde) instanceof class_1420 chauveSouris) {
                            chauveSouris.method_5808(p.method_23317() + RANDOM.nextInt(5) - 2, p.method_23318() + 1 + RANDOM.nextInt(3),
                                p.method_23321() + RANDOM.nextInt(5) - 2, RANDOM.nextFloat() * 360, 0);
                            chauveSouris.method_5665(class_2561.method_43470("Chauve-souris de caisse")
                                .method_27692(class_124.field_1064));
                            monde.method_8649(chauveSouris);
                            aSupprimer.add(new Object[]{chauveSouris, Renaissance.tick + 20 * 25});
                        }
                    }
                    p.method_7353(class_2561.method_43470("Des chauves-souris sortent de la caisse !")
                        .method_27692(class_124.field_1064), false);
                };
            }
            case 3 -> {
                titre = "Feux d'artifice";
                icone = new class_1799(class_1802.field_8639);
                effet = p -> {
                    class_3218 monde = p.method_51469();
                    // Five rockets within 3 blocks horizontally and one block up, each with a
                    // shape picked at random from all values of class_9283.class_1782 and a random
                    // last flag. They are not added to aSupprimer, and this prank sends no chat
                    // message.
                    for (int i = 0; i < 5; i++) {
                        class_1799 fusee = new class_1799(class_1802.field_8639);
                        fusee.method_57379(class_9334.field_49616, new class_9284(1, List.of(
                            new class_9283(class_9283.class_1782.values()[RANDOM.nextInt(class_9283.class_1782.values().length)],
                                IntList.of(0xFF5555, 0xFFFF55, 0x55FFFF), IntList.of(0xFFFFFF),
                                true, RANDOM.nextBoolean()))));
                        monde.method_8649(new class_1671(monde, p.method_23317() + RANDOM.nextInt(7) - 3,
                            p.method_23318() + 1, p.method_23321() + RANDOM.nextInt(7) - 3, fusee));
                    }
                };
            }
            case 4 -> {
                titre = "Coup de tonnerre";
                icone = new class_1799(class_1802.field_27051);
                effet = p -> {
                    class_3218 monde = p.method_51469();
                    class_1538 eclair = class_1299.field_6112.method_5883(monde);
                    // The create call may return null; in that case nothing spawns, but the chat
                    // message is still sent.
                    if (eclair != null) {
                        eclair.method_24203(p.method_23317(), p.method_23318(), p.method_23321());
                        eclair.method_29498(true);
                        monde.method_8649(eclair);
                    }
                    p.method_7353(class_2561.method_43470("Boum ! (pour le style, sans dégâts)")
                        .method_27692(class_124.field_1054), false);
                };
            }
            default -> {
                titre = "Les pieds dans le tapis";
                icone = new class_1799(class_1802.field_8786);
                effet = p -> {
                    p.method_6092(new class_1293(class_1294.field_5909, 160, 2));
                    p.method_6092(new class_1293(class_1294.field_5903, 300, 1));
                    p.method_7353(class_2561.method_43470("Tu t'es pris les pieds dans le ruban de la caisse… et ça te creuse.")
                        .method_27692(class_124.field_1080), false);
                };
            }
        }
        // Every branch of the switch assigns titre, icone and effet, which Java requires before
        // they are read here.
        res.icone = Menus.icone(icone, class_2561.method_43470(titre).method_27692(class_124.field_1060));
        res.nom = class_2561.method_43470("Farce : ").method_27692(class_124.field_1060)
            .method_10852(class_2561.method_43470(titre).method_27692(class_124.field_1068));
        res.detail = class_2561.method_43470("Une surprise... mais rien à garder.").method_27692(class_124.field_1080);
        res.appliquer = effet;
        return res;
    }

    private static Res lot(class_3222 joueur, String rang, Cat cat) {
        // The prize value is a random point inside the tier's range of the crate price, with a
        // floor of 2. Example: a price of 1,000 at RARE uses 1.3..3.0, so a roll of 0.5 gives 1000
        // × (1.3 + 0.5 × 1.7) = 2,150.
        long prixCaisse = Renaissance.config.prixCaisse(rang);
        // OBJET reads row 0 of FRACTIONS, RARE row 1, and any other category (MEGA) row 2.
        double[] fourchette = FRACTIONS[cat == Cat.OBJET ? 0 : cat == Cat.RARE ? 1 : 2];
        long valeur = Math.max(2, Math.round(prixCaisse * (fourchette[0] + RANDOM.nextDouble() * (fourchette[1] - fourchette[0]))));

        Res res = new Res();
        res.cat = cat;
        String nomCat = cat == Cat.OBJET ? "Lot : " : cat == Cat.RARE ? "Beau lot : " : "GROS LOT : ";
        class_124 couleurCat = cat == Cat.OBJET ? class_124.field_1068
            : cat == Cat.RARE ? class_124.field_1075 : class_124.field_1065;

        // Lot simple : 22 % de chance d'avoir des pièces plutôt qu'un objet
        class_1799 objet = cat == Cat.OBJET && RANDOM.nextInt(100) < 22 ? null : lotObjet(valeur);
        // objet is null either after the 22 % coin roll on a simple lot or when lotObjet finds no
        // match, so beau and gros lots also pay in coins when the catalogue has nothing suitable.
        if (objet == null) {
            // Coins are 75 % to 100 % of the value, at least 1. Example: value 2,150 with a roll
            // of 0.4 gives round(2150 × 0.85) = 1,828.
            long or = Math.max(1, Math.round(valeur * (0.75 + RANDOM.nextDouble() * 0.25)));
            // When the lookup gives class_1802.field_8162, class_1802.field_8397 is shown instead;
            // the item only affects the icon, since the coins are credited through Banque.
            class_1792 piece = class_7923.field_41178.method_10223(class_2960.method_60655("monde", "piece_or"));
            if (piece == class_1802.field_8162) piece = class_1802.field_8397;
            // The icon shows one item per 10 coins, clamped to 1..64: 1,828 coins shows 64, and 45
            // coins shows 4.
            res.icone = Menus.icone(new class_1799(piece, (int) Math.min(64, Math.max(1, or / 10))),
                class_2561.method_43470("Sac de " + Boutique.format(or) + " pièces").method_27692(class_124.field_1065));
            res.nom = class_2561.method_43470(nomCat).method_27692(couleurCat)
                .method_10852(class_2561.method_43470("un sac de " + Boutique.format(or) + " pièces").method_27692(class_124.field_1065));
            res.appliquer = p -> Banque.ajouter(p.method_5667(), or);
        } else {
            class_1799 copie = objet.method_7972();
            res.icone = copie.method_7972();
            res.nom = class_2561.method_43470(nomCat).method_27692(couleurCat).method_10852(nomAvecNombre(copie));
            res.appliquer = p -> {
                // Hands out the item in pieces of at most method_7914 of the stack (at least 1),
                // so a larger count is split over several insertions; for example, 40 with a limit
                // of 16 gives 16, 16, 8.
                int taille = Math.max(1, copie.method_7914());
                int reste = copie.method_7947();
                while (reste > 0) {
                    int morceau = Math.min(taille, reste);
                    p.method_31548().method_7398(new class_1799(copie.method_7909(), morceau));
                    reste -= morceau;
                }
            };
        }
        // Only the gros lot tier is announced and gets the jackpot sound.
        res.annoncer = cat == Cat.MEGA;
        res.jackpot = cat == Cat.MEGA;
        res.detail = class_2561.method_43470(cat == Cat.OBJET ? "Pas mal." : cat == Cat.RARE ? "Joli ! Ça valait le coup." : "JACKPOT !")
            .method_27692(cat == Cat.MEGA ? class_124.field_1065 : class_124.field_1080);
        return res;
    }

    /** Un objet de l'économie dont la valeur est proche de {@code valeurCible} (ou {@code null}). */
    private static class_1799 lotObjet(long valeurCible) {
        // Makes up to 600 random picks from the priced catalogue and accepts the first item whose
        // stack value lands within 55 % to 160 % of the target; returns null if none fits or the
        // catalogue is empty.
        List<class_1792> items = Prix.tous();
        if (items.isEmpty()) return null;
        for (int essai = 0; essai < 600; essai++) {
            class_1792 item = items.get(RANDOM.nextInt(items.size()));
            long prix = Prix.prixFinal(item);
            // Skipping items without a positive price also keeps the division below from dividing
            // by zero.
            if (prix <= 0) continue;
            int taille = Math.max(1, item.method_7882());
            // The count is the target divided by the unit price, rounded and capped at method_7882
            // of the item. When it rounds to 0, a single item is still accepted if it costs at
            // most 1.6 times the target.
            long nombre = Math.round(valeurCible / (double) prix);
            if (nombre < 1) {
                if (prix <= valeurCible * 1.6) nombre = 1; else continue;
            }
            if (nombre > taille) nombre = taille;
            long valeur = prix * nombre;
            // Example: target 2,150 and unit price 300 give round(7.17) = 7 items worth 2,100,
            // inside 1,182.5..3,440, so the pick is accepted. With a cap of 1 the value would be
            // 300, below 1,182.5, and another item would be tried.
            if (valeur < valeurCible * 0.55 || valeur > valeurCible * 1.6) continue;
            return new class_1799(item, (int) nombre);
        }
        return null;
    }

    private static Res cosmetique(class_3222 joueur, String rang) {
        // The rarity comes from the rank's RARETE_COSM row, then one cosmetic is picked uniformly
        // among the non-special ones of that rarity; if that rarity has none, any non-special
        // cosmetic can be picked.
        int rarete = tirerIndex(RARETE_COSM[indexRang(rang)]);
        // tirage parmi les réguliers de la rareté tirée (repli : tout le catalogue)
        List<Cosmetiques.Cosm> pool = new ArrayList<>();
        for (Cosmetiques.Cosm c : Cosmetiques.TOUS) if (!c.special() && c.rarete() == rarete) pool.add(c);
        if (pool.isEmpty()) for (Cosmetiques.Cosm c : Cosmetiques.TOUS) if (!c.special()) pool.add(c);
        Cosmetiques.Cosm tire = pool.get(RANDOM.nextInt(pool.size()));

        // nouveau is read from the saved list at draw time and only changes the texts; appliquer
        // calls Cosmetiques.donner in both cases.
        boolean nouveau = !Renaissance.donnees.joueur(joueur.method_5667()).cosmetiques.contains(tire.id());
        Res res = new Res();
        res.cat = Cat.COSM;
        res.icone = Menus.iconeCosm(tire, nouveau ? "Nouveau !" : "Doublon : recyclable en poussière");
        res.nom = class_2561.method_43470("Cosmétique " + Cosmetiques.RARETES[tire.rarete()].toLowerCase() + " : ")
            .method_27692(Cosmetiques.COULEURS[tire.rarete()])
            .method_10852(class_2561.method_43470(tire.nomType() + " « " + tire.nom() + " »").method_27692(class_124.field_1068));
        res.detail = nouveau
            ? class_2561.method_43470("Nouveau ! Équipe-le avec /renaissance cosmetiques.").method_27692(class_124.field_1060)
            : class_2561.method_43470("Tu l'avais déjà : un doublon de plus (3 doublons = 1 poussière).").method_27692(class_124.field_1080);
        // At rank index 3 the drawn rarity is always 2 or 3, because the first two weights of that
        // row are 0, although the fallback pool can still give a lower one.
        res.annoncer = tire.rarete() >= 2;
        res.jackpot = tire.rarete() >= 2;
        res.appliquer = p -> Cosmetiques.donner(p, tire.id());
        return res;
    }

    // --- achat / ouverture / animation ---

    /** Nombre de caisses/clés possédées pour ce rang. */
    public static int possedees(class_3222 joueur, String rang) {
        // Counts the inventory items Objets.compter tags as crates of this rank; cles does the
        // same with the "cle" tag.
        return Objets.compter(joueur.method_31548(), "caisse", rang);
    }

    public static int cles(class_3222 joueur, String rang) {
        return Objets.compter(joueur.method_31548(), "cle", rang);
    }

    /**
     * Ouvre une caisse au rang donné : consomme une caisse ou une clé de ce rang (priorité à la
     * caisse), sinon l'achète. Retourne {@code null} si l'animation a démarré, sinon un message
     * d'erreur.
     */
    public static String ouvrir(class_3222 joueur, String rang) {
        // One opening per player at a time. After this check the order is stored crate, then key,
        // then purchase; each successful removal takes exactly one item and launches at once.
        if (animationDe(joueur) != null) return "Une caisse est déjà en train de s'ouvrir.";
        // 1) caisse stockée de ce rang
        if (Objets.retirer(joueur.method_31548(), "caisse", rang, 1)) {
            lancer(joueur, rang);
            return null;
        }
        // 2) clé correspondant à ce rang
        if (Objets.retirer(joueur.method_31548(), "cle", rang, 1)) {
            lancer(joueur, rang);
            return null;
        }
        // 3) achat direct
        if (!Boutique.accesOk(joueur)) return "Tu n'as ni caisse ni clé, et la boutique s'ouvre à ta première Renaissance.";
        // The balance is checked first so the message can show both amounts; payer can still fail,
        // and then nothing is counted or launched.
        long prix = Renaissance.config.prixCaisse(rang);
        if (Banque.fortune(joueur) < prix)
            return "Il te faut " + Boutique.format(prix) + " pièces (tu as " + Boutique.format(Banque.fortune(joueur)) + ").";
        if (!Banque.payer(joueur, prix)) return "Paiement impossible.";
        // No marquer call follows here because lancer goes through tirer, which calls it after
        // updating the counters.
        Renaissance.donnees.joueur(joueur.method_5667()).caissesAchetees++;
        lancer(joueur, rang);
        return null;
    }

    /** Achète une caisse du rang donné et la met dans l'inventaire, sans l'ouvrir. */
    public static String acheter(class_3222 joueur, String rang) {
        // Same access and payment checks as the purchase step of ouvrir, but the paid crate goes
        // into the inventory for a later ouvrir, so the data is marked here because no draw
        // follows.
        if (!Boutique.accesOk(joueur)) return "La boutique s'ouvre à ta première Renaissance.";
        long prix = Renaissance.config.prixCaisse(rang);
        if (Banque.fortune(joueur) < prix)
            return "Il te faut " + Boutique.format(prix) + " pièces (tu as " + Boutique.format(Banque.fortune(joueur)) + ").";
        if (!Banque.payer(joueur, prix)) return "Paiement impossible.";
        Renaissance.donnees.joueur(joueur.method_5667()).caissesAchetees++;
        Renaissance.donnees.marquer();
        joueur.method_31548().method_7398(Objets.caisse(rang, 1));
        return null;
    }

    // --- animation ---

    public static final List<OuvertureMenu> animations = new ArrayList<>();

    /**
     * Matches menus by reference to the player object and returns the first one found, or null.
     */
    public static OuvertureMenu animationDe(class_3222 joueur) {
        for (OuvertureMenu m : animations) if (m.joueur() == joueur) return m;
        return null;
    }

    /**
     * The result is drawn, and pity updated, before the menu opens; the menu receives the finished
     * Res.
     */
    private static void lancer(class_3222 joueur, String rang) {
        OuvertureMenu.ouvrirPour(joueur, rang, tirer(joueur, rang));
    }

    public static void tick() {
        // Advances every menu once and drops those whose tick() returns true, using the iterator's
        // remove so the list can shrink while it is walked.
        for (var it = animations.iterator(); it.hasNext();) if (it.next().tick()) it.remove();
        for (var it = aSupprimer.iterator(); it.hasNext();) {
            Object[] entree = it.next();
            // Once the scheduled tick is reached, method_31472 is called on the entity and its
            // entry is dropped; later entries wait for a later call.
            if (Renaissance.tick >= (int) entree[1]) {
                ((class_1297) entree[0]).method_31472();
                it.remove();
            }
        }
    }

    public static void terminerPour(class_3222 joueur) {
        // Walks a copy because terminer may change animations; removeIf then drops any of this
        // player's menus still left in the list.
        for (OuvertureMenu m : new ArrayList<>(animations)) if (m.joueur() == joueur) m.terminer();
        animations.removeIf(m -> m.joueur() == joueur);
    }

    /** Annonce serveur des gros lots / cosmétiques rares. */
    public static void annoncer(MinecraftServer serveur, class_3222 joueur, Res res) {
        // Does nothing unless the builder flagged the result. The broadcast names the player, the
        // rank through Objets.nomRang and the result text res.nom.
        if (!res.annoncer) return;
        serveur.method_3760().method_43514(
            class_2561.method_43470("✦ ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(joueur.method_7334().getName()).method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(" ouvre une caisse " + Objets.nomRang(res.rang) + " et gagne : ")
                    .method_27692(class_124.field_1065))
                .method_10852(res.nom.method_27661())
                .method_10852(class_2561.method_43470(" !").method_27692(class_124.field_1065)),
            false);
    }

    /** Son de fin d'animation selon le résultat. */
    public static void sonResultat(class_3222 joueur, Res res) {
        class_3218 monde = joueur.method_51469();
        // The jackpot flag wins over the category, so a gros lot or a cosmetic of rarity 2 or more
        // plays three sounds; otherwise camelote, farce and every other result each play one.
        if (res.jackpot) {
            monde.method_8396(null, joueur.method_24515(), class_3417.field_15195, class_3419.field_15248, 1f, 1f);
            monde.method_8396(null, joueur.method_24515(), class_3417.field_14709, class_3419.field_15248, 1f, 0.8f);
            monde.method_8396(null, joueur.method_24515(), class_3417.field_14800, class_3419.field_15248, 1f, 1f);
        } else if (res.cat == Cat.NUL) {
            monde.method_8396(null, joueur.method_24515(), class_3417.field_15008, class_3419.field_15248, 1f, 1f);
        } else if (res.cat == Cat.FARCE) {
            monde.method_8396(null, joueur.method_24515(), class_3417.field_14871, class_3419.field_15248, 1f, 1.2f);
        } else {
            monde.method_8396(null, joueur.method_24515(), class_3417.field_14627, class_3419.field_15248, 1f, 1f);
        }
    }

    /** Une icône "surprise" aléatoire typique d'une caisse. */
    public static class_1799 iconeAuHasard() {
        // t in 0..2 (30 %) gives a random camelote icon, 3 (10 %) a random cosmetic icon from the
        // full list including special ones, and 4..9 (60 %) a random catalogue item, or
        // class_1802.field_20391 when the catalogue is empty.
        int t = RANDOM.nextInt(10);
        if (t < 3) return nul().icone;
        if (t < 4) {
            List<Cosmetiques.Cosm> pool = Cosmetiques.TOUS;
            return Menus.iconeCosm(pool.get(RANDOM.nextInt(pool.size())), null);
        }
        List<class_1792> items = Prix.tous();
        if (items.isEmpty()) return new class_1799(class_1802.field_20391);
        return new class_1799(items.get(RANDOM.nextInt(items.size())));
    }
}
