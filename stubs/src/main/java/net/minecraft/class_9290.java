/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.LoreComponent (intermediary class_9290). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> lines) {
    /** Description vide. */
    public static final class_9290 VIDE = new class_9290(List.of());

    public class_9290 {
        lines = List.copyOf(lines);
    }
}
