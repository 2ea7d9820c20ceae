package fr.pelmeto.renaissance.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1270;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_5250;
import net.minecraft.class_747;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/** La base de tous les menus : un coffre de quelques lignes sur son propre inventaire, dont rien ne sort. */
public abstract class Menu extends class_1707 {

    /** Le contenu affiché du menu. */
    protected final class_1277 inv;
    /** Le joueur qui a ouvert le menu. */
    protected final class_3222 joueur;

    protected Menu(int syncId, class_1661 inventaireJoueur, int rows) {
        this(syncId, inventaireJoueur, rows, new class_1277(9 * rows));
    }

    private Menu(int syncId, class_1661 inventaireJoueur, int rows, class_1277 inv) {
        super(switch (rows) {
            case 1 -> class_3917.field_18664;
            case 2 -> class_3917.field_18665;
            case 3 -> class_3917.field_17326;
            case 4 -> class_3917.field_18666;
            case 5 -> class_3917.field_18667;
            default -> class_3917.field_17327;
        }, syncId, inventaireJoueur, inv, rows);
        this.inv = inv;
        this.joueur = (class_3222) inventaireJoueur.field_7546;
    }

    /** Ouvre l'écran ; {@code fabrique} construit le menu : {@code (syncId, inventaire, joueur) -> new X(...)}. */
    static void ouvrir(class_3222 joueur, class_2561 titre, class_1270 fabrique) {
        joueur.method_17355(new class_747(fabrique, titre));
    }

    /** Pose un nom (null : celui de l'objet) et des lignes de description, sans italique. */
    public static class_1799 icone(class_1799 stack, class_2561 nom, List<class_2561> lignes) {
        if (nom != null) {
            stack.method_57379(class_9334.field_49631, nom.method_27661().method_27694(s -> s.method_10978(false)));
        }
        List<class_2561> lore = new ArrayList<>();
        for (class_2561 ligne : lignes) {
            lore.add(ligne.method_27661().method_27694(s -> s.method_10978(false)));
        }
        stack.method_57379(class_9334.field_49632, new class_9290(lore));
        return stack;
    }

    public static class_1799 icone(class_1792 item, class_2561 nom, List<class_2561> lignes) {
        return icone(new class_1799(item), nom, lignes);
    }

    protected static class_5250 gris(String texte) {
        return ligne(texte, class_124.field_1080);
    }

    protected static class_5250 ligne(String texte, class_124 couleur) {
        return class_2561.method_43470(texte).method_27692(couleur);
    }

    /** La vitre grise sans nom qui bouche les cases libres. */
    protected static class_1799 vide() {
        return icone(class_1802.field_8871, class_2561.method_43470(" "), List.of());
    }

    protected void vider() {
        for (int i = 0; i < inv.method_5439(); i++) inv.method_5447(i, class_1799.field_8037);
    }

    protected void remplirVide() {
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_7960()) inv.method_5447(i, vide());
        }
    }

    /** Un clic sur une case du menu (clic simple ou Maj+clic). */
    protected abstract void clic(int slot, int bouton, class_1713 type, class_3222 joueur);

    @Override
    public void method_7593(int slot, int bouton, class_1713 type, class_1657 j) {
        // Rien ne se prend ni ne se pose : une case du menu est un bouton, le reste est ignoré.
        if (slot >= 0 && slot < inv.method_5439() && j instanceof class_3222 sp
                && (type == class_1713.field_7790 || type == class_1713.field_7794)) {
            clic(slot, bouton, type, sp);
        }
        // Le menu a pu changer (ou en ouvrir un autre) : on renvoie son contenu s'il est toujours affiché.
        if (j.field_7512 == this) method_34252();
    }

    @Override
    public class_1799 method_7601(class_1657 j, int slot) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 j) {
        return true;
    }
}
