/** Stand-in de Minecraft 1.21.1 : net.minecraft.text.Style (intermediary class_2583). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Objects;

/**
 * Keeps a formatting code as the colour, plus five nullable flags. Minecraft's Style stores a
 * TextColor instead, and also holds click, hover, insertion and font data, which this stub lacks.
 */
public final class class_2583 {
    public static final class_2583 VIDE = new class_2583(null, null, null, null, null, null);

    private final class_124 couleur;
    private final Boolean gras, italique, souligne, barre, brouille;

    private class_2583(class_124 couleur, Boolean gras, Boolean italique, Boolean souligne, Boolean barre, Boolean brouille) {
        this.couleur = couleur;
        this.gras = gras;
        this.italique = italique;
        this.souligne = souligne;
        this.barre = barre;
        this.brouille = brouille;
    }

    /** withItalic */
    public class_2583 method_10978(Boolean italique) {
        return new class_2583(couleur, gras, italique, souligne, barre, brouille);
    }

    public class_2583 avecCouleur(class_124 couleur) {
        return new class_2583(couleur, gras, italique, souligne, barre, brouille);
    }

    /** Applique un code : une couleur remplace la couleur, un style s'ajoute, RESET vide tout. */
    public class_2583 avecFormat(class_124 f) {
        if (f == class_124.field_1070) return VIDE;
        if (f.estCouleur()) return avecCouleur(f);
        return switch (f) {
            case field_1067 -> new class_2583(couleur, true, italique, souligne, barre, brouille);
            case field_1056 -> new class_2583(couleur, gras, true, souligne, barre, brouille);
            case field_1073 -> new class_2583(couleur, gras, italique, true, barre, brouille);
            case field_1055 -> new class_2583(couleur, gras, italique, souligne, true, brouille);
            default -> new class_2583(couleur, gras, italique, souligne, barre, true);
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && couleur == s.couleur && Objects.equals(gras, s.gras)
            && Objects.equals(italique, s.italique) && Objects.equals(souligne, s.souligne)
            && Objects.equals(barre, s.barre) && Objects.equals(brouille, s.brouille);
    }

    @Override
    public int hashCode() {
        return Objects.hash(couleur, gras, italique, souligne, barre, brouille);
    }
}
