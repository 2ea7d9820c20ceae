/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.player.PlayerEntity (intermediary class_1657). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

/**
 * Joueur : profil, inventaire (41 cases), coffre de l'Ender, faim, écran ouvert.
 * L'équipement d'un joueur est celui de son inventaire (main = case choisie de la barre rapide).
 */
public abstract class class_1657 extends class_1309 {
    private final GameProfile profil;
    private final class_1661 inventaire;
    private final class_1730 coffreEnder = new class_1730();
    private final class_1702 faim = new class_1702();
    /** Écran ouvert, null si aucun. */
    public class_1703 field_7512;
    private class_2561 titreEcran;
    private int syncId;

    protected class_1657(class_1937 monde, GameProfile profil) {
        super(class_1299.field_6097, monde);
        this.profil = profil;
        this.uuid = profil.getId();
        this.inventaire = new class_1661(this);
    }

    public GameProfile method_7334() {
        return profil;
    }

    public class_1661 method_31548() {
        return inventaire;
    }

    public class_1730 method_7274() {
        return coffreEnder;
    }

    public class_1702 method_7344() {
        return faim;
    }

    @Override
    public String nomAffiche() {
        return profil.getName();
    }

    @Override
    public String toString() {
        return profil.getName() + " " + uuid;
    }

    public abstract boolean method_7337();

    @Override
    public abstract boolean method_7325();

    @Override
    protected boolean invulnerable(class_1282 source) {
        return method_7337() || method_7325();
    }

    // ----- équipement = inventaire -----

    private int indice(class_1304 emplacement) {
        if (emplacement == class_1304.field_6173) return inventaire.selection();
        if (emplacement == class_1304.field_6171) return class_1661.SECONDE_MAIN;
        if (emplacement == class_1304.field_6166) return class_1661.ARMURE;
        if (emplacement == class_1304.field_6172) return class_1661.ARMURE + 1;
        if (emplacement == class_1304.field_6174) return class_1661.ARMURE + 2;
        if (emplacement == class_1304.field_6169) return class_1661.ARMURE + 3;
        return -1;
    }

    @Override
    public class_1799 method_6118(class_1304 emplacement) {
        int i = inventaire == null ? -1 : indice(emplacement);
        return i < 0 ? class_1799.field_8037 : inventaire.method_5438(i);
    }

    @Override
    public void method_5673(class_1304 emplacement, class_1799 pile) {
        int i = indice(emplacement);
        if (i >= 0) inventaire.method_5447(i, pile);
    }

    // ----- écrans -----

    /** Ferme l'écran ouvert, demande le nouveau à la fabrique et l'ouvre. */
    public OptionalInt method_17355(class_3908 fabrique) {
        if (fabrique == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        syncId = syncId % 100 + 1;
        class_1703 ecran = fabrique.createMenu(syncId, inventaire, this);
        if (ecran == null) return OptionalInt.empty();
        field_7512 = ecran;
        titreEcran = fabrique.method_5476();
        ecranOuvert();
        return OptionalInt.of(ecran.field_7763);
    }

    /** Appelé quand un écran vient de s'ouvrir. */
    protected void ecranOuvert() {
    }

    public void method_7346() {
        class_1703 ecran = field_7512;
        if (ecran == null) return;
        ecran.method_7595(this);
        if (field_7512 == ecran) {
            field_7512 = null;
            titreEcran = null;
        }
    }

    /** Titre de l'écran ouvert (null si aucun). */
    public class_2561 titreEcran() {
        return titreEcran;
    }

    // ----- messages et sons -----

    public void method_7353(class_2561 message, boolean barre) {
    }

    public void method_17356(class_3414 son, class_3419 categorie, float volume, float hauteur) {
        if (method_37908() != null) method_37908().compterSon(son);
    }

    /** Ligne reçue par le joueur sur un canal (null : le chat). Rien ici ; le joueur du serveur l'affiche. */
    public void recevoir(String canal, String texte) {
    }

    /** Pile qui n'a pas trouvé de place : elle tombe au sol (affichée). */
    public void jeter(class_1799 pile) {
        recevoir("sol", hote.Ecrans.decrire(pile));
    }
}
