/** Stand-in de Minecraft 1.21.1 : net.minecraft.particle.ParticleType (intermediary class_2396). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    private final class_2960 id;

    protected class_2396(class_2960 id) {
        this.id = id;
    }

    public class_2960 id() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
