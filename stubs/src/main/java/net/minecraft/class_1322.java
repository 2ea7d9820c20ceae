/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.attribute.EntityAttributeModifier (intermediary class_1322). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public record class_1322(class_2960 id, double valeur, class_1322.class_1323 operation) {

    /** Opération (ordre de Minecraft : addition, multiple de la base, multiple du total). */
    public enum class_1323 {
        field_6328,  // ADD_VALUE
        field_6330,  // ADD_MULTIPLIED_BASE
        field_6331   // ADD_MULTIPLIED_TOTAL
    }
}
