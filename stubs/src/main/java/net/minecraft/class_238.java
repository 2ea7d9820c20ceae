/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.math.Box (intermediary class_238). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Boîte alignée sur les axes, bornes comprises. */
public class class_238 {
    private final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    /** Vrai si la boîte croise la boîte d'une entité posée en (x, y, z), de largeur l et de hauteur h. */
    public boolean croise(double x, double y, double z, double l, double h) {
        double r = l / 2;
        // Touching counts here, unlike Minecraft's Box, which needs overlap.
        return x + r >= minX && x - r <= maxX && y + h >= minY && y <= maxY && z + r >= minZ && z - r <= maxZ;
    }
}
