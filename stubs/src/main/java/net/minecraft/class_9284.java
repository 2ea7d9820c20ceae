/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.FireworksComponent (intermediary class_9284). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.List;

public record class_9284(int duree, List<class_9283> explosions) {
    public class_9284 {
        // Unlike Minecraft, this stub does not check the limit of 256 explosions.
        explosions = List.copyOf(explosions);
    }
}
