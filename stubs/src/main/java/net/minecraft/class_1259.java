/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.boss.BossBar (intermediary class_1259). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public abstract class class_1259 {
    private class_2561 nom;
    protected float pourcent = 1f;

    protected class_1259(class_2561 nom, class_1260 couleur, class_1261 style) {
        this.nom = nom;
    }

    public void method_5408(float p) {
        pourcent = p;
    }

    public class_2561 nom() {
        return nom;
    }

    public enum class_1260 {
        field_5780, field_5784, field_5782, field_5783, field_5786
    }

    public enum class_1261 {
        field_5791
    }
}
