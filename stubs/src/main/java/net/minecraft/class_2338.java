/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.math.BlockPos (intermediary class_2338). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** Bloc qui contient le point donné (arrondi vers le bas). */
    public static class_2338 contenant(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10086(int n) {
        return method_10069(0, n, 0);
    }

    public class_2338 method_10087(int n) {
        return method_10069(0, -n, 0);
    }
}
