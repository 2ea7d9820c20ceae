/*
 * Builds menu icons: plain named icons, cosmetic icons and the base items that stand for a
 * cosmetic type or a job. A cosmetic icon's lore shows its type, rarity, description and an
 * optional state line. iconeCosm relies on itemType to pick its base item, and both icon builders
 * go through Menu.icone.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.renaissance.menu.Menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_9334;

/** Raccourci pour fabriquer des icônes de menu joliment nommées. */
public final class Menus {

    private Menus() {
    }

    /** Icône de menu nommée, sans lignes de description. */
    public static class_1799 icone(class_1799 stack, class_2561 nom) {
        return Menu.icone(stack, nom, List.of());
    }

    /**
     * Maps a cosmetic type constant to its icon item; any other type falls back to the default
     * item.
     */
    public static class_1792 itemType(String type) {
        return switch (type) {
            case Cosmetiques.DRAGON -> class_1802.field_8840;
            case Cosmetiques.TITRE -> class_1802.field_8448;
            case Cosmetiques.MERCENAIRE -> class_1802.field_8743;
            default -> class_1802.field_8450;
        };
    }

    /** Icône d'un cosmétique, en couleur de rareté, avec sa ligne d'état éventuelle. */
    public static class_1799 iconeCosm(Cosmetiques.Cosm cosm, String etat) {
        List<class_2561> lignes = new ArrayList<>();
        // The rarity value indexes both RARETES and COULEURS, so it must lie within both arrays.
        lignes.add(class_2561.method_43470(cosm.nomType() + " · " + Cosmetiques.RARETES[cosm.rarete()])
                .method_27692(Cosmetiques.COULEURS[cosm.rarete()]));
        if (!cosm.desc().isEmpty()) {
            lignes.add(class_2561.method_43470(cosm.desc()).method_27692(class_124.field_1080));
        }
        if (etat != null) {
            lignes.add(class_2561.method_43470(etat).method_27692(class_124.field_1054));
        }
        class_1799 icone = Menu.icone(new class_1799(itemType(cosm.type())),
                cosm.texte().method_27661().method_27692(class_124.field_1067), lignes);
        // Rarities of 2 and above receive an extra true-valued component that lower rarities lack.
        if (cosm.rarete() >= 2) {
            icone.method_57379(class_9334.field_49641, true);
        }
        return icone;
    }

    /**
     * Job names are matched exactly, in lower case and without accents; an unknown name gets the
     * default item.
     */
    public static class_1792 itemMetier(String metier) {
        return switch (metier) {
            case "mineur" -> class_1802.field_8403;
            case "bucheron" -> class_1802.field_8475;
            case "fermier" -> class_1802.field_8609;
            case "chasseur" -> class_1802.field_8371;
            case "forgeron" -> class_1802.field_8782;
            case "enchanteur" -> class_1802.field_8657;
            case "pecheur" -> class_1802.field_8378;
            case "alchimiste" -> class_1802.field_8740;
            default -> class_1802.field_8407;
        };
    }
}
