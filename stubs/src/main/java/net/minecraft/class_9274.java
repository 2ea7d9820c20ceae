/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.AttributeModifierSlot (intermediary class_9274). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public enum class_9274 {
    field_49217,  // MAINHAND
    field_49220,  // FEET
    field_49221,  // LEGS
    field_49222,  // CHEST
    field_49223;  // HEAD

    /** L'emplacement d'équipement est-il couvert ? */
    public boolean accepte(class_1304 e) {
        return switch (this) {
            case field_49217 -> e == class_1304.field_6173;
            case field_49220 -> e == class_1304.field_6166;
            case field_49221 -> e == class_1304.field_6172;
            case field_49222 -> e == class_1304.field_6174;
            case field_49223 -> e == class_1304.field_6169;
        };
    }
}
