/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.effect.StatusEffect (intermediary class_1291). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_1291 {
    private final class_2960 id;
    private final boolean benefique;
    private final boolean instantane;

    public class_1291(class_2960 id, boolean benefique, boolean instantane) {
        this.id = id;
        this.benefique = benefique;
        this.instantane = instantane;
    }

    public class_2960 id() { return id; }
    public boolean benefique() { return benefique; }
    public boolean instantane() { return instantane; }
}
