/** Classe de l'hôte (pas de Minecraft) : affichage des écrans ouverts et des piles. */
package hote;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Un écran s'affiche à son ouverture, puis après chaque ligne de console si son contenu a changé :
 * une ligne de titre « Titre (N lignes) », puis une ligne par case non vide (sauf le remplissage sans nom)
 * « case: id xN "nom" | lore | lore ». Un écran fermé s'affiche « (fermé) ».
 */
public final class Ecrans {
    private static final Map<class_3222, List<String>> AFFICHES = new WeakHashMap<>();

    private Ecrans() {
    }

    /** Description d'une pile : « minecraft:chest x1 "Caisse Bois" | ligne de lore | ... ». */
    public static String decrire(class_1799 pile) {
        StringBuilder sb = new StringBuilder();
        sb.append(class_7923.field_41178.method_10221(pile.method_7909())).append(" x").append(pile.method_7947())
                .append(" \"").append(pile.method_7964().getString()).append('"');
        class_9290 lore = pile.method_57824(class_9334.field_49632);
        if (lore != null) for (class_2561 l : lore.lines()) sb.append(" | ").append(l.getString());
        return sb.toString();
    }

    /** Les lignes de l'écran ouvert (vide si aucun). */
    public static List<String> rendu(class_1657 joueur) {
        List<String> lignes = new ArrayList<>();
        class_1703 ecran = joueur.field_7512;
        if (ecran == null) return lignes;
        class_2561 titre = joueur.titreEcran();
        String t = titre == null ? "" : titre.getString();
        if (ecran instanceof class_1707 coffre) {
            lignes.add(t + " (" + coffre.lignes() + " lignes)");
            class_1263 inv = coffre.conteneur();
            for (int i = 0; i < inv.method_5439(); i++) {
                class_1799 pile = inv.method_5438(i);
                if (!pile.method_7960() && !pile.method_7964().getString().isBlank()) lignes.add(i + ": " + decrire(pile));
            }
        } else {
            lignes.add(t);
        }
        return lignes;
    }

    /** Un écran vient de s'ouvrir : il est affiché. */
    public static void ouvert(class_3222 joueur) {
        afficher(joueur, rendu(joueur));
    }

    /** Après une ligne de console : l'écran est affiché de nouveau s'il a changé (ou « (fermé) »). */
    public static void verifier(class_3222 joueur) {
        List<String> lignes = rendu(joueur);
        List<String> avant = AFFICHES.getOrDefault(joueur, List.of());
        if (lignes.equals(avant)) return;
        if (lignes.isEmpty()) {
            joueur.recevoir("ecran", "(fermé)");
            AFFICHES.put(joueur, lignes);
        } else {
            afficher(joueur, lignes);
        }
    }

    private static void afficher(class_3222 joueur, List<String> lignes) {
        for (String l : lignes) joueur.recevoir("ecran", l);
        AFFICHES.put(joueur, lignes);
    }

    /** Le joueur est parti. */
    public static void oublier(class_3222 joueur) {
        AFFICHES.remove(joueur);
    }
}
