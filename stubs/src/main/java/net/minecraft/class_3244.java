/** Stand-in de Minecraft 1.21.1 : net.minecraft.server.network.ServerPlayNetworkHandler (intermediary class_3244). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Liaison de jeu d'un joueur : les paquets de titre sont affichés. Le sous-titre reçu est gardé
 * et affiché avec le titre suivant (« titre — sous-titre ») ; les durées ne sont pas affichées.
 */
public class class_3244 extends class_8609 implements class_5629 {
    public final class_3222 field_14140;
    private class_2561 sousTitre;

    public class_3244(MinecraftServer serveur, class_3222 joueur) {
        super(serveur);
        this.field_14140 = joueur;
    }

    @Override
    public void method_14364(class_2596<?> paquet) {
        if (paquet instanceof class_5903 s) {
            sousTitre = s.texte();
        } else if (paquet instanceof class_5904 t) {
            String texte = t.texte().getString();
            String sous = sousTitre == null ? "" : sousTitre.getString();
            sousTitre = null;
            field_14140.recevoir("titre", sous.isEmpty() ? texte : texte + " — " + sous);
        }
    }
}
