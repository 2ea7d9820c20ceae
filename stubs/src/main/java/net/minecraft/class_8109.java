/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.damage.DamageSources (intermediary class_8109). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_8109 {
    public class_8109(class_1937 monde) {
    }

    public class_1282 method_48812(class_1309 attaquant) {
        return new class_1282(attaquant);
    }

    /** Coup porté par un joueur. */
    public class_1282 attaqueJoueur(class_1657 joueur) {
        return new class_1282(joueur);
    }
}
