/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.math.ChunkPos (intermediary class_1923). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Position d'un tronçon (chunk) de 16 × 16 colonnes ; se range dans un long comme dans Minecraft. */
public class class_1923 {
    private final int x;
    private final int z;

    public class_1923(int x, int z) {
        this.x = x;
        this.z = z;
    }

    /** Le long qui représente ce tronçon (x dans les 32 bits bas, z dans les 32 bits hauts). */
    public long emballe() {
        return emballer(x, z);
    }

    public static long emballer(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    public static int method_8325(long l) {
        return (int) (l & 0xFFFFFFFFL);
    }

    public static int method_8332(long l) {
        return (int) (l >>> 32 & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1923 c && c.x == x && c.z == z;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(emballe());
    }

    @Override
    public String toString() {
        return "[" + x + ", " + z + "]";
    }
}
