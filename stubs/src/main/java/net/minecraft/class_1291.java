/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.effect.StatusEffect (intermediary class_1291). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_1291 {
    private final class_2960 id;

    /**
     * Both flags are dropped in this stub; Minecraft's StatusEffect keeps its category.
     */
    public class_1291(class_2960 id, boolean benefique, boolean instantane) {
        this.id = id;
    }

    public class_2960 id() { return id; }
}
