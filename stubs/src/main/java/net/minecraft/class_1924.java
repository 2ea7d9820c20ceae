/** Stand-in de Minecraft 1.21.1 : net.minecraft.world.EntityView (intermediary class_1924). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public interface class_1924 {
    /** Les entités dont la boîte croise {@code boite}, sauf {@code sauf}, qui vérifient le prédicat. */
    List<class_1297> method_8333(class_1297 sauf, class_238 boite, Predicate<? super class_1297> filtre);
}
