/** Stand-in de Minecraft 1.21.1 : net.minecraft.server.network.ServerPlayerInteractionManager (intermediary class_3225). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_3225 {
    private class_1934 mode = class_1934.field_9215;

    /**
     * The player is ignored here, unlike Minecraft, which keeps it.
     */
    public class_3225(class_3222 joueur) {
    }

    public class_1934 method_14257() {
        return mode;
    }

    /** Change le mode ; faux s'il était déjà celui-là. */
    public boolean definir(class_1934 nouveau) {
        if (nouveau == mode) return false;
        mode = nouveau;
        return true;
    }
}
