/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.hit.EntityHitResult (intermediary class_3966). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Entité visée. */
public class class_3966 {
    private final class_1297 entite;

    public class_3966(class_1297 entite) {
        this.entite = entite;
    }

    public class_1297 entite() {
        return entite;
    }
}
