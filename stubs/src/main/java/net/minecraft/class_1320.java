/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.attribute.EntityAttribute (intermediary class_1320). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_1320 {
    private final double defaut, min, max;

    public class_1320(double defaut, double min, double max) {
        this.defaut = defaut;
        this.min = min;
        this.max = max;
    }

    public double defaut() { return defaut; }

    /** Valeur ramenée entre les bornes. */
    public double borner(double v) {
        return Double.isNaN(v) ? min : Math.max(min, Math.min(max, v));
    }
}
