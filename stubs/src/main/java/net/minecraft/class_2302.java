/** Stand-in de Minecraft 1.21.1 : net.minecraft.block.CropBlock (intermediary class_2302). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.List;

/** Culture (blé, carottes, pommes de terre, betteraves) : un âge, posée sur de la terre labourée. */
public class class_2302 extends class_2248 {
    private final class_2758 age;

    /** Culture d'âge 0..ageMax (7, ou 3 pour la betterave). */
    public class_2302(int ageMax) {
        this(new class_2758("age", 0, ageMax));
    }

    private class_2302(class_2758 age) {
        super(false, List.of(age));
        this.age = age;
    }

    /** isMature */
    public boolean method_9825(class_2680 etat) {
        return etat.method_11654(age) >= age.max();
    }

    @Override
    protected boolean peutEtrePose(class_2680 etat, class_4538 monde, class_2338 pos) {
        return "minecraft:farmland".equals(idDessous(monde, pos));
    }
}
