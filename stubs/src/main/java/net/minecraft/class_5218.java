/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.WorldSavePath (intermediary class_5218). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_5218 {
    /** Le dossier du monde lui-même. */
    public static final class_5218 field_24188 = new class_5218(".");

    private final String chemin;

    private class_5218(String chemin) {
        this.chemin = chemin;
    }

    public String chemin() {
        return chemin;
    }
}
