package fr.pelmeto.renaissance.menu;

import fr.pelmeto.renaissance.Caisses;
import fr.pelmeto.renaissance.Objets;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** L'ouverture d'une caisse : des lots défilent sous le curseur, ralentissent, puis s'arrêtent sur le résultat. */
public final class OuvertureMenu extends Menu {

    /** Nombre de crans du défilement, et pause (en ticks) sur le résultat avant de fermer. */
    private static final int CRANS = 25;
    private static final int PAUSE = 40;
    /** Case du milieu, sous le curseur. */
    private static final int MILIEU = 13;

    private final Caisses.Res res;
    private int cran = 0;
    private int attente = 1;
    private boolean arrete = false;
    private boolean applique = false;
    private boolean fini = false;

    private OuvertureMenu(int syncId, class_1661 inv, String rang, Caisses.Res res) {
        super(syncId, inv, 3);
        this.res = res;
        for (int i = 9; i < 18; i++) this.inv.method_5447(i, Caisses.iconeAuHasard());
        this.inv.method_5447(4, icone(class_1802.field_8239,
            class_2561.method_43470("▼ Caisse " + Objets.nomRang(rang) + " ▼").method_27695(Objets.couleurRang(rang), class_124.field_1067),
            List.of()));
        remplirVide();
    }

    public static void ouvrirPour(class_3222 joueur, String rang, Caisses.Res res) {
        Menu.ouvrir(joueur, class_2561.method_43470("Caisse " + Objets.nomRang(rang)), (s, i, j) -> {
            OuvertureMenu menu = new OuvertureMenu(s, i, rang, res);
            Caisses.animations.add(menu);
            return menu;
        });
    }

    public class_3222 joueur() {
        return joueur;
    }

    /** Un tick serveur ; vrai quand l'ouverture est finie. */
    public boolean tick() {
        if (fini) return true;
        if (--attente > 0) return false;
        if (arrete) {
            // Fin de la pause : on ferme, si le joueur regarde toujours la caisse.
            fini = true;
            if (joueur.field_7512 == this) joueur.method_7346();
            return true;
        }
        cran++;
        // Le résultat entre à droite quatre crans avant la fin, pour s'arrêter au milieu.
        for (int i = 9; i < 17; i++) inv.method_5447(i, inv.method_5438(i + 1));
        inv.method_5447(17, cran == CRANS - 4 ? res.icone.method_7972() : Caisses.iconeAuHasard());
        if (cran < CRANS) {
            attente = 1 + cran / 5;
            joueur.method_17356(class_3417.field_14627, class_3419.field_15248, 0.3f, 1.2f);
            return false;
        }
        arreter();
        return false;
    }

    /** L'arrêt sur le résultat : affichage, lot appliqué, son et annonce. */
    private void arreter() {
        arrete = true;
        attente = PAUSE;
        for (int i = 9; i < 18; i++) inv.method_5447(i, vide());
        inv.method_5447(MILIEU, icone(res.icone.method_7972(), res.nom, List.of(res.detail)));
        if (joueur.field_7512 == this) method_34252();
        appliquer();
        Caisses.sonResultat(joueur, res);
        Caisses.annoncer(joueur.method_5682(), joueur, res);
        // Une annonce serveur le dit déjà à tous, joueur compris.
        if (!res.annoncer) joueur.method_7353(res.nom, false);
    }

    /** Fin immédiate (le joueur s'en va) : le lot est donné s'il ne l'était pas encore. */
    public void terminer() {
        appliquer();
        fini = true;
    }

    private void appliquer() {
        if (applique) return;
        applique = true;
        res.appliquer.accept(joueur);
    }

    @Override
    protected void clic(int slot, int bouton, class_1713 type, class_3222 joueur) {
        // On regarde, on ne touche pas.
    }
}
