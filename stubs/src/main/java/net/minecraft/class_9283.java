/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.FireworkExplosionComponent (intermediary class_9283). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

/** Explosion de feu d'artifice : forme, couleurs, couleurs de fondu, traînée, scintillement. */
public record class_9283(class_9283.class_1782 forme, IntList couleurs, IntList fondu, boolean trainee, boolean scintillement) {

    /** Forme de l'explosion. */
    public enum class_1782 implements class_3542 {
        field_7976("small_ball"),
        field_7977("large_ball"),
        field_7973("star"),
        field_7974("creeper"),
        field_7970("burst");

        private final String nom;

        class_1782(String nom) {
            this.nom = nom;
        }

        @Override
        public String method_15434() {
            return nom;
        }
    }
}
