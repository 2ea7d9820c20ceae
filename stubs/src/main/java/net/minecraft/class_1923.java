/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.math.ChunkPos (intermediary class_1923). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Position d'un tronçon (chunk) rangée dans un long comme dans Minecraft : x dans les 32 bits bas, z dans les 32 bits hauts. */
public class class_1923 {
    public static long emballer(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    public static int method_8325(long l) {
        return (int) (l & 0xFFFFFFFFL);
    }

    public static int method_8332(long l) {
        return (int) (l >>> 32 & 0xFFFFFFFFL);
    }
}
