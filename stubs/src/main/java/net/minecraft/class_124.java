/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.Formatting (intermediary class_124). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/**
 * Only colour values here; Minecraft's Formatting also carries format codes and names.
 */
public enum class_124 {
    field_1074(0x000000),   // BLACK
    field_1058(0x0000AA),   // DARK_BLUE
    field_1077(0x00AA00),   // DARK_GREEN
    field_1062(0x00AAAA),   // DARK_AQUA
    field_1079(0xAA0000),   // DARK_RED
    field_1064(0xAA00AA),   // DARK_PURPLE
    field_1065(0xFFAA00),   // GOLD
    field_1080(0xAAAAAA),   // GRAY
    field_1063(0x555555),   // DARK_GRAY
    field_1078(0x5555FF),   // BLUE
    field_1060(0x55FF55),   // GREEN
    field_1075(0x55FFFF),   // AQUA
    field_1061(0xFF5555),   // RED
    field_1076(0xFF55FF),   // LIGHT_PURPLE
    field_1054(0xFFFF55),   // YELLOW
    field_1068(0xFFFFFF),   // WHITE
    field_1051(-1),         // OBFUSCATED
    field_1067(-1),         // BOLD
    field_1055(-1),         // STRIKETHROUGH
    field_1073(-1),         // UNDERLINE
    field_1056(-1),         // ITALIC
    field_1070(-1);         // RESET

    private final int rvb;

    class_124(int rvb) {
        this.rvb = rvb;
    }

    /** Vrai pour les 16 couleurs. */
    public boolean estCouleur() {
        return rvb >= 0;
    }
}
