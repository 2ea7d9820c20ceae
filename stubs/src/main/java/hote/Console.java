/** Classe de l'hôte (pas de Minecraft) : les lignes de la console du serveur. */
package hote;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Une ligne de console. Commandes du serveur : {@code stop}, {@code op <joueur>}, {@code give <joueur> <objet> [n]},
 * {@code setblock <x> <y> <z> <bloc>[prop=v,...]}, {@code summon <type> <x> <y> <z>}, {@code tick [n]},
 * {@code join <nom>}, {@code leave <nom>}. Actions d'un joueur : {@code <nom> /<commande>},
 * {@code <nom> click <case> [right|shift]}, {@code <nom> use [<x> <y> <z>]}, {@code <nom> attack <type|uuid> [dégâts]},
 * {@code <nom> break <x> <y> <z>}, {@code <nom> select <0-8>}, {@code <nom> close}, {@code <nom> inv}.
 * Lignes vides et « # ... » ignorées. Après chaque ligne, les écrans ouverts qui ont changé sont affichés.
 */
public final class Console {
    private Console() {
    }

    public static void executer(MinecraftServer serveur, String ligne) {
        String l = ligne == null ? "" : ligne.strip();
        if (l.isEmpty() || l.startsWith("#")) return;
        try {
            traiter(serveur, l);
        } catch (IllegalArgumentException e) {
            Sortie.console("Erreur : " + e.getMessage());
        } catch (RuntimeException e) {
            Sortie.console("Erreur : " + e);
            e.printStackTrace();
        }
        for (class_3222 j : List.copyOf(serveur.method_3760().method_14571())) Ecrans.verifier(j);
    }

    private static void traiter(MinecraftServer serveur, String l) {
        String[] m = l.split("\\s+");
        switch (m[0]) {
            case "stop" -> serveur.arreter();
            case "op" -> {
                args(m, 2, "op <joueur>");
                serveur.op(m[1]);
                Sortie.console(m[1] + " est opérateur.");
            }
            case "give" -> donner(serveur, m);
            case "setblock" -> poserBloc(serveur, m);
            case "summon" -> invoquer(serveur, m);
            case "tick" -> {
                int n = m.length > 1 ? entier(m[1]) : 1;
                for (int i = 0; i < n; i++) serveur.tick();
            }
            case "join" -> {
                args(m, 2, "join <nom>");
                if (serveur.joueur(m[1]) != null) throw new IllegalArgumentException(m[1] + " est déjà connecté");
                serveur.connecter(m[1]);
            }
            case "leave" -> serveur.deconnecter(joueur(serveur, args(m, 2, "leave <nom>")[1]));
            default -> {
                class_3222 j = serveur.joueur(m[0]);
                if (j == null) throw new IllegalArgumentException("commande ou joueur inconnu : " + m[0]);
                agir(serveur, j, l.substring(m[0].length()).strip(), m);
            }
        }
    }

    // ----- commandes du serveur -----

    private static void donner(MinecraftServer serveur, String[] m) {
        args(m, 3, "give <joueur> <objet> [n]");
        class_3222 j = joueur(serveur, m[1]);
        class_2960 id = class_2960.method_60654(m[2]);
        class_1792 objet = class_7923.field_41178.method_10223(id);
        if (objet == class_1802.field_8162) throw new IllegalArgumentException("objet inconnu : " + id);
        int n = m.length > 3 ? entier(m[3]) : 1;
        if (n < 1) throw new IllegalArgumentException("nombre invalide : " + n);
        int taille = Math.max(1, objet.method_7882());
        for (int reste = n; reste > 0; ) {
            int pile = Math.min(taille, reste);
            j.method_31548().method_7398(new class_1799(objet, pile));
            reste -= pile;
        }
        Sortie.console("Donné à " + j.nom() + " : " + n + " × " + id);
    }

    private static void poserBloc(MinecraftServer serveur, String[] m) {
        args(m, 5, "setblock <x> <y> <z> <bloc>[prop=v]");
        class_2338 pos = new class_2338(entier(m[1]), entier(m[2]), entier(m[3]));
        String texte = m[4];
        String proprietes = "";
        int crochet = texte.indexOf('[');
        if (crochet >= 0) {
            if (!texte.endsWith("]")) throw new IllegalArgumentException("propriétés mal fermées : " + texte);
            proprietes = texte.substring(crochet + 1, texte.length() - 1);
            texte = texte.substring(0, crochet);
        }
        class_2960 id = class_2960.method_60654(texte);
        class_2248 bloc = Amorce.bloc(id);
        if (bloc == null) throw new IllegalArgumentException("bloc inconnu : " + id);
        class_2680 etat = bloc.method_9564();
        for (String p : proprietes.split(",")) {
            if (p.isBlank()) continue;
            int egal = p.indexOf('=');
            if (egal <= 0) throw new IllegalArgumentException("propriété attendue nom=valeur : " + p);
            etat = etat.avecTexte(p.substring(0, egal).strip(), p.substring(egal + 1).strip());
        }
        serveur.method_30002().method_8652(pos, etat, 3);
        Sortie.console("Bloc posé en " + pos + " : " + serveur.method_30002().method_8320(pos));
    }

    private static void invoquer(MinecraftServer serveur, String[] m) {
        args(m, 5, "summon <type> <x> <y> <z>");
        String id = class_2960.method_60654(m[1]).toString();
        class_1299<?> type = class_1299.parId(id);
        if (type == null) throw new IllegalArgumentException("type d'entité inconnu : " + id + " (connus : "
                + String.join(", ", class_1299.tous().keySet()) + ")");
        class_3218 monde = serveur.method_30002();
        class_1297 e = type.method_5883(monde);
        if (e == null) throw new IllegalArgumentException("ce type ne se crée pas : " + id);
        e.method_5808(reel(m[2]), reel(m[3]), reel(m[4]), 0f, 0f);
        if (!monde.method_8649(e)) throw new IllegalArgumentException("apparition refusée : " + id);
        Sortie.console("Apparu : " + id + " " + e.method_5667());
    }

    // ----- actions d'un joueur -----

    private static void agir(MinecraftServer serveur, class_3222 j, String reste, String[] m) {
        if (reste.startsWith("/")) {
            j.commande(reste.substring(1));
            return;
        }
        args(m, 2, "<nom> <action>");
        switch (m[1]) {
            case "click" -> cliquer(j, m);
            case "use" -> utiliser(j, m);
            case "attack" -> attaquer(serveur, j, m);
            case "break" -> casser(j, m);
            case "select" -> {
                args(m, 3, "<nom> select <0-8>");
                j.method_31548().choisir(entier(m[2]));
            }
            case "close" -> j.method_7346();
            case "inv" -> inventaire(j);
            default -> throw new IllegalArgumentException("action inconnue : " + m[1]);
        }
    }

    private static void cliquer(class_3222 j, String[] m) {
        args(m, 3, "<nom> click <case> [right|shift]");
        class_1703 ecran = j.field_7512;
        if (ecran == null) throw new IllegalArgumentException(j.nom() + " n'a pas d'écran ouvert");
        int bouton = 0;
        class_1713 action = class_1713.field_7790;
        for (int i = 3; i < m.length; i++) {
            switch (m[i]) {
                case "right" -> bouton = 1;
                case "shift" -> action = class_1713.field_7794;
                default -> throw new IllegalArgumentException("modificateur inconnu : " + m[i] + " (right ou shift)");
            }
        }
        ecran.method_7593(entier(m[2]), bouton, action, j);
    }

    /** Clic droit avec la main principale : sur un bloc, UseBlockCallback d'abord (s'il passe, UseItemCallback). */
    private static void utiliser(class_3222 j, String[] m) {
        class_1937 monde = j.method_37908();
        if (m.length >= 5) {
            class_2338 pos = new class_2338(entier(m[2]), entier(m[3]), entier(m[4]));
            class_3965 vise = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5), pos);
            class_1269 r = UseBlockCallback.EVENT.invoker().interact(j, monde, class_1268.field_5808, vise);
            if (r != class_1269.field_5811) return;
        } else if (m.length != 2) {
            throw new IllegalArgumentException("<nom> use [<x> <y> <z>]");
        }
        // When the block callback lets the use go on, the block's own use and the item's use on
        // that block are skipped and the item callback runs at once, whereas Minecraft runs those
        // steps before an item use.
        if (UseItemCallback.EVENT.invoker().interact(j, monde, class_1268.field_5808).resultat() == class_1269.field_5811) equiper(j);
    }

    /** Comme ArmorItem.use : la pièce d'armure tenue va dans sa case, échangée avec celle qui y était. */
    private static void equiper(class_3222 j) {
        class_1799 pile = j.method_6047();
        String id = class_7923.field_41178.method_10221(pile.method_7909()).method_12832();
        // The slot comes only from the id suffix, so an item Minecraft also equips on use, such as
        // an elytra, stays in hand here. A piece with Curse of Binding is swapped out anyway,
        // whereas Minecraft refuses that swap for a player who is not in creative mode.
        class_1304 c = id.endsWith("_helmet") ? class_1304.field_6169 : id.endsWith("_chestplate") ? class_1304.field_6174
                : id.endsWith("_leggings") ? class_1304.field_6172 : id.endsWith("_boots") ? class_1304.field_6166 : null;
        if (c == null) return;
        j.method_5673(class_1304.field_6173, j.method_6118(c));
        j.method_5673(c, pile);
    }

    /** Coup porté à l'entité la plus proche de ce type (ou à celle de cet identifiant). */
    private static void attaquer(MinecraftServer serveur, class_3222 j, String[] m) {
        args(m, 3, "<nom> attack <type|uuid> [dégâts]");
        class_1297 cible = null;
        UUID id = null;
        try {
            id = UUID.fromString(m[2]);
        } catch (IllegalArgumentException pasUnUuid) {
            // c'est un type
        }
        if (id != null) {
            cible = j.method_51469().method_14190(id);
            for (class_3218 monde : serveur.method_3738()) if (cible == null) cible = monde.method_14190(id);
        } else {
            String type = class_2960.method_60654(m[2]).toString();
            double meilleure = Double.MAX_VALUE;
            for (class_1297 e : j.method_37908().entites()) {
                if (e == j || !e.method_5864().id().equals(type) || !e.method_5805()) continue;
                double d = j.method_5858(e);
                if (d < meilleure) {
                    meilleure = d;
                    cible = e;
                }
            }
        }
        if (cible == null) throw new IllegalArgumentException("aucune entité « " + m[2] + " » dans le monde de " + j.nom());
        // The damage is either the given number or a single attribute value of the player, with no
        // critical hit, no attack-cooldown scaling and no enchantment bonus, all of which a player
        // attack applies in Minecraft.
        float degats = m.length > 3 ? (float) reel(m[3]) : (float) j.method_45325(class_5134.field_23721);
        boolean touche = cible.method_5643(j.method_37908().method_48963().attaqueJoueur(j), degats);
        String etat = cible instanceof class_1309 v ? " → PV " + v.method_6032() + "/" + v.method_6063() : "";
        Sortie.console(j.nom() + " attaque " + cible + " (" + degats + ") : " + (touche ? "touché" : "sans effet") + etat);
    }

    /** Cassage : BEFORE (refus affiché), sinon air posé puis AFTER avec l'ancien état. */
    private static void casser(class_3222 j, String[] m) {
        args(m, 5, "<nom> break <x> <y> <z>");
        class_1937 monde = j.method_37908();
        class_2338 pos = new class_2338(entier(m[2]), entier(m[3]), entier(m[4]));
        class_2680 avant = monde.method_8320(pos);
        if (avant.method_26215()) throw new IllegalArgumentException("rien à casser en " + pos);
        // The block entity argument is always null here, even for a block that has one, whereas
        // Minecraft passes the block's block entity to these Fabric events.
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(monde, j, pos, avant, null)) {
            Sortie.console("Cassage refusé pour " + j.nom() + " en " + pos + " : " + avant);
            return;
        }
        // The block is replaced directly, so nothing drops and no tool wears, unlike a
        // survival-mode break in Minecraft.
        monde.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(monde, j, pos, avant, null);
        Sortie.console(j.nom() + " casse " + avant + " en " + pos + " (maintenant : " + monde.method_8320(pos) + ")");
    }

    /** Affiche l'état et l'inventaire du joueur (non ajouté au journal). */
    private static void inventaire(class_3222 j) {
        class_1661 inv = j.method_31548();
        Sortie.joueur(j.nom(), "inv", j.method_37908() + String.format(Locale.ROOT, " %.1f %.1f %.1f", j.method_23317(), j.method_23318(), j.method_23321())
                + " · " + j.field_13974.method_14257().method_15434() + " · PV " + j.method_6032() + "/" + j.method_6063()
                + " · faim " + j.method_7344().method_7586() + " · main " + inv.selection() + " · effets " + j.method_6026());
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 pile = inv.method_5438(i);
            if (!pile.method_7960()) Sortie.joueur(j.nom(), "inv", i + ": " + Ecrans.decrire(pile));
        }
    }

    // ----- lecture des arguments -----

    private static String[] args(String[] m, int n, String usage) {
        if (m.length < n) throw new IllegalArgumentException("usage : " + usage);
        return m;
    }

    private static class_3222 joueur(MinecraftServer serveur, String nom) {
        class_3222 j = serveur.joueur(nom);
        if (j == null) throw new IllegalArgumentException("joueur inconnu : " + nom);
        return j;
    }

    private static int entier(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("nombre entier attendu : " + s);
        }
    }

    private static double reel(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("nombre attendu : " + s);
        }
    }
}
