/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.attribute.EntityAttributeModifier (intermediary class_1322). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Modificateur d'attribut : id, valeur et opération. */
public record class_1322(class_2960 id, double valeur, class_1322.class_1323 operation) {

    /** Opération (ordre de Minecraft : addition, multiple de la base, multiple du total). */
    public enum class_1323 implements class_3542 {
        field_6328("add_value"),             // ADD_VALUE
        field_6330("add_multiplied_base"),   // ADD_MULTIPLIED_BASE
        field_6331("add_multiplied_total");  // ADD_MULTIPLIED_TOTAL

        private final String nom;

        class_1323(String nom) {
            this.nom = nom;
        }

        @Override
        public String method_15434() {
            return nom;
        }
    }
}
