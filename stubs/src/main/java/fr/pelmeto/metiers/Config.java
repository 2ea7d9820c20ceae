/** Stand-in du mod Métiers (fr.pelmeto.metiers) : remplacement simple, écrit d'après les appels de Renaissance. */
package fr.pelmeto.metiers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;

/** La configuration des Métiers : les huit métiers (ordre de Menus.itemMetier), niveau et prestige maximaux. */
public final class Config {

    public List<Metier> metiers = new ArrayList<>(List.of(
            new Metier("mineur", "Mineur", "⛏", class_124.field_1080),
            new Metier("bucheron", "Bûcheron", "🪓", class_124.field_1077),
            new Metier("fermier", "Fermier", "🌾", class_124.field_1054),
            new Metier("chasseur", "Chasseur", "🏹", class_124.field_1061),
            new Metier("forgeron", "Forgeron", "⚒", class_124.field_1068),
            new Metier("enchanteur", "Enchanteur", "✨", class_124.field_1076),
            new Metier("pecheur", "Pêcheur", "🎣", class_124.field_1075),
            new Metier("alchimiste", "Alchimiste", "⚗", class_124.field_1064)));
    public int niveauMax = 100;
    public int prestigeMax = 5;

    /** Le métier de cet identifiant, ou null s'il est inconnu. */
    public Metier metier(String id) {
        if (id == null) return null;
        for (Metier m : metiers) if (m.id.equals(id)) return m;
        return null;
    }
}
