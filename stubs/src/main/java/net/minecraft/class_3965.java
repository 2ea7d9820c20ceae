/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.hit.BlockHitResult (intermediary class_3965). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Bloc visé : le point touché et la position du bloc. */
public class class_3965 {
    private final class_243 point;
    private final class_2338 bloc;

    public class_3965(class_243 point, class_2338 bloc) {
        this.point = point;
        this.bloc = bloc;
    }

    public class_243 point() {
        return point;
    }

    public class_2338 bloc() {
        return bloc;
    }
}
