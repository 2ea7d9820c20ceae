/*
 * Shows one category of cosmetics at a time and lets the player wear, remove, craft with dust, or
 * recycle duplicates. maj rebuilds the whole inventory for the current type and refills liste.
 * clic then reads liste to map slot 9 + i back to liste.get(i). Every click that reaches a change
 * ends with maj, so the display and liste stay in step with the saved state. Slots 0 to 3 switch
 * category, slots 7 and 8 act on duplicates and on the worn item, and slot 45 returns to the hub.
 */
package fr.pelmeto.renaissance.menu;

import fr.pelmeto.renaissance.Cosmetiques;
import fr.pelmeto.renaissance.Donnees;
import fr.pelmeto.renaissance.Menus;
import fr.pelmeto.renaissance.Renaissance;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

/** L'inventaire des cosmétiques : on le porte, on le retire, on fabrique au catalogue. */
public final class CosmetiquesMenu extends Menu {

    /** Catégorie affichée (indice dans Cosmetiques.TYPES). */
    private int type;
    /**
     * Cosmetics of the current category in display order. maj fills it and clic reads it, so a
     * click always refers to what the last redraw showed.
     */
    private final List<Cosmetiques.Cosm> liste = new ArrayList<>();

    private CosmetiquesMenu(int syncId, class_1661 inv, int type) {
        super(syncId, inv, 6);
        this.type = type;
        maj();
    }

    public static void ouvrir(class_3222 joueur, int type) {
        Menu.ouvrir(joueur, class_2561.method_43470("Cosmétiques"), (s, i, j) -> new CosmetiquesMenu(s, i, type));
    }

    private void maj() {
        vider();
        Donnees.Joueur data = Renaissance.donnees.joueur(joueur.method_5667());

        // Ligne du haut : les 4 catégories (l'active est surlignée).
        String[] titres = {"Skins de dragon", "Skins de mercenaire", "Titres", "Effets"};
        // Assumes TYPES holds at least four entries, in the same order as titres. The active
        // category gets an arrow and a distinct colour.
        for (int i = 0; i < 4; i++) {
            boolean actif = (i == type);
            inv.method_5447(i, icone(Menus.itemType(Cosmetiques.TYPES[i]),
                class_2561.method_43470((actif ? "▶ " : "") + titres[i])
                    .method_27695(actif ? class_124.field_1065 : class_124.field_1068, class_124.field_1067),
                List.of()));
            // Reads back the stack just placed and forces its enchantment glint, marking the
            // active category.
            if (actif) inv.method_5438(i).method_57379(class_9334.field_49641, true);
        }
        // Poussière + raccourcis.
        inv.method_5447(6, icone(class_1802.field_8601,
            class_2561.method_43470("Poussière : " + data.poussiere).method_27695(class_124.field_1075, class_124.field_1067),
            List.of(gris("Fabrique le cosmétique de ton choix :"),
                gris("Rare " + Cosmetiques.COUT_POUSSIERE[1] + " · Épique "
                    + Cosmetiques.COUT_POUSSIERE[2] + " · Légendaire "
                    + Cosmetiques.COUT_POUSSIERE[3]))));
        inv.method_5447(7, icone(class_1802.field_8239,
            class_2561.method_43470("Recycler les doublons").method_27695(class_124.field_1060, class_124.field_1067),
            List.of(gris("Tu as " + data.doublons + " doublon(s)."),
                gris("3 doublons = 1 poussière."),
                class_2561.method_43470("Clic : tout recycler").method_27692(class_124.field_1054))));
        inv.method_5447(8, icone(class_1802.field_8077, class_2561.method_43470("Tout retirer").method_27692(class_124.field_1061),
            List.of(gris("Enlève ce que tu portes dans cette catégorie."))));

        // Les cases du dessous : les cosmétiques de la catégorie, ton choix en brillance.
        liste.clear();
        liste.addAll(Cosmetiques.parType(Cosmetiques.TYPES[type]));
        String porte = Cosmetiques.choix(data, Cosmetiques.TYPES[type]);
        // At most 36 cosmetics fit, in slots 9 to 44. Entries beyond that are neither displayed
        // nor clickable, since clic also stops at slot 44.
        for (int i = 0; i < liste.size() && i < 36; i++) {
            Cosmetiques.Cosm c = liste.get(i);
            boolean poss = data.cosmetiques.contains(c.id());
            boolean present = c.id().equals(porte);
            // The state text is chosen in priority order: worn first, then owned, then special
            // items that cannot be crafted here. Any other item shows the dust cost for its
            // rarity.
            String etat;
            if (present) etat = "✔ Porté — clic pour le retirer";
            else if (poss) etat = "Clic : le porter";
            else if (c.special()) etat = "À gagner (boss ou mécénat)";
            else etat = "Pas encore possédé — clic : fabriquer ("
                + Cosmetiques.COUT_POUSSIERE[c.rarete()] + " poussières)";
            class_1799 icone = Menus.iconeCosm(c, etat);
            // Unowned items swap the real cosmetic icon for a generic one, with a grey name and
            // the tooltip from loreGrise.
            if (!poss) icone = icone(new class_1799(class_1802.field_8298),
                class_2561.method_43470(c.nom()).method_27692(class_124.field_1063),
                loreGrise(c, etat));
            if (present) icone.method_57379(class_9334.field_49641, true);
            inv.method_5447(9 + i, icone);
        }

        // Retour au bas du menu.
        inv.method_5447(45, icone(class_1802.field_8107, class_2561.method_43470("← Retour").method_27692(class_124.field_1068),
            List.of()));
        remplirVide();
        // Les cases restantes du dessous restent vides.
        for (int i = 9; i < 45; i++) {
            if (inv.method_5438(i).method_7909() == class_1802.field_8871) {
                inv.method_5447(i, class_1799.field_8037);
            }
        }
    }

    /**
     * Tooltip for an unowned cosmetic: type and rarity in the rarity's colour, then the
     * description only when it is non-empty, then the state line.
     */
    private static List<class_2561> loreGrise(Cosmetiques.Cosm c, String etat) {
        List<class_2561> l = new ArrayList<>();
        l.add(class_2561.method_43470(c.nomType() + " · " + Cosmetiques.RARETES[c.rarete()])
            .method_27692(Cosmetiques.COULEURS[c.rarete()]));
        if (!c.desc().isEmpty()) l.add(class_2561.method_43470(c.desc()).method_27692(class_124.field_1080));
        l.add(class_2561.method_43470(etat).method_27692(class_124.field_1054));
        return l;
    }

    @Override
    protected void clic(int slot, int bouton, class_1713 action, class_3222 joueur) {
        // Fetched before the slot checks, though only the cosmetic-slot branch uses it.
        Donnees.Joueur data = Renaissance.donnees.joueur(joueur.method_5667());

        // The slot index doubles as the category index, so clicking 0 to 3 switches type and
        // redraws.
        if (slot < 4) { type = slot; maj(); return; }
        if (slot == 45) { HubMenu.ouvrir(joueur); return; }
        if (slot == 7) {
            // Returns the dust gained. 0 is answered with the "three duplicates" message.
            int pts = Cosmetiques.recycler(joueur);
            joueur.method_7353(pts > 0
                ? class_2561.method_43470("✔ " + pts + " poussière(s) obtenue(s).").method_27692(class_124.field_1060)
                : class_2561.method_43470("Il faut 3 doublons pour 1 poussière.").method_27692(class_124.field_1080), true);
            maj();
            return;
        }
        if (slot == 8) {
            // Passing null as the id removes whatever is worn in the current category.
            Cosmetiques.porter(joueur, Cosmetiques.TYPES[type], null);
            maj();
            return;
        }
        // Ignores the dust icon, the unused top slots and everything from slot 45 on.
        if (slot < 9 || slot >= 45) return;

        int i = slot - 9;
        // A click on an empty position past the end of the list does nothing.
        if (i >= liste.size()) return;
        Cosmetiques.Cosm c = liste.get(i);
        // Looked up by the item's own type, so the toggle below compares against the right worn
        // slot.
        String porte = Cosmetiques.choix(data, c.type());
        // Owned items toggle: clicking the worn one passes null to take it off, and any other
        // owned one is put on.
        if (data.cosmetiques.contains(c.id())) {
            // Possédé : porter, ou retirer si déjà porté.
            Cosmetiques.porter(joueur, c.type(), c.id().equals(porte) ? null : c.id());
        } else {
            // Crafting returns an error text on failure and null on success. On success the new
            // item is worn straight away.
            String erreur = Cosmetiques.fabriquer(joueur, c.id());
            if (erreur != null) {
                joueur.method_7353(class_2561.method_43470("✖ " + erreur).method_27692(class_124.field_1061), true);
            } else {
                joueur.method_7353(class_2561.method_43470("✔ Fabriqué : ").method_27692(class_124.field_1060)
                    .method_10852(c.texte()), true);
                Cosmetiques.porter(joueur, c.type(), c.id());
            }
        }
        // Redraws in every case that gets here, including a failed craft, so the dust and
        // ownership shown stay current.
        maj();
    }
}
