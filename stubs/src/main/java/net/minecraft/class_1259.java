/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.boss.BossBar (intermediary class_1259). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Barre de boss : nom, remplissage (0 à 1), couleur, style. */
public abstract class class_1259 {
    private class_2561 nom;
    private float pourcent = 1f;
    private final class_1260 couleur;
    private final class_1261 style;

    protected class_1259(class_2561 nom, class_1260 couleur, class_1261 style) {
        this.nom = nom;
        this.couleur = couleur;
        this.style = style;
    }

    public void method_5408(float p) {
        this.pourcent = p;
    }

    public float pourcent() {
        return pourcent;
    }

    public class_2561 nom() {
        return nom;
    }

    public class_1260 couleur() {
        return couleur;
    }

    public class_1261 style() {
        return style;
    }

    /** Couleur de la barre. */
    public enum class_1260 {
        field_5788("pink"), field_5780("blue"), field_5784("red"), field_5785("green"),
        field_5782("yellow"), field_5783("purple"), field_5786("white");

        private final String nom;

        class_1260(String nom) {
            this.nom = nom;
        }

        public String nom() {
            return nom;
        }
    }

    /** Découpage de la barre. */
    public enum class_1261 {
        field_5795("progress"), field_5796("notched_6"), field_5791("notched_10"), field_5793("notched_12"), field_5790("notched_20");

        private final String nom;

        class_1261(String nom) {
            this.nom = nom;
        }

        public String nom() {
            return nom;
        }
    }
}
