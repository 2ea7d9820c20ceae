/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.Rarity (intermediary class_1814). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Rareté d'un objet (couleur de son nom). */
public enum class_1814 implements class_3542 {
    field_8906("common", class_124.field_1068),       // COMMON
    field_8907("uncommon", class_124.field_1054),     // UNCOMMON
    field_8903("rare", class_124.field_1075),         // RARE
    field_8904("epic", class_124.field_1076);         // EPIC

    private final String nom;
    private final class_124 couleur;

    class_1814(String nom, class_124 couleur) {
        this.nom = nom;
        this.couleur = couleur;
    }

    public class_124 couleur() {
        return couleur;
    }

    @Override
    public String method_15434() {
        return nom;
    }
}
