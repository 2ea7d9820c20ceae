/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.damage.DamageSource (intermediary class_1282). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/**
 * Carries only the attacker here; Minecraft's DamageSource also has a damage type.
 */
public class class_1282 {
    private final class_1297 attaquant;

    public class_1282(class_1297 attaquant) {
        this.attaquant = attaquant;
    }

    public class_1297 method_5529() {
        return attaquant;
    }
}
