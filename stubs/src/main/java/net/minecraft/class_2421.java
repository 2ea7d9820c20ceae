/** Stand-in de Minecraft 1.21.1 : net.minecraft.block.NetherWartBlock (intermediary class_2421). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.List;

/** Verrue du Nether : âge 0..3, posée sur du sable des âmes. */
public class class_2421 extends class_2248 {
    public static final class_2758 field_11306 = new class_2758("age", 0, 3);

    public class_2421() {
        super(false, List.of(field_11306));
    }

    @Override
    protected boolean peutEtrePose(class_2680 etat, class_4538 monde, class_2338 pos) {
        return "minecraft:soul_sand".equals(idDessous(monde, pos));
    }
}
