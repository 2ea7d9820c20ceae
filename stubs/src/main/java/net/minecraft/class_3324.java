/** Stand-in de Minecraft 1.21.1 : net.minecraft.server.PlayerManager (intermediary class_3324). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final List<class_3222> joueurs = new ArrayList<>();

    public class_3324(MinecraftServer serveur) {
    }

    public List<class_3222> method_14571() {
        return joueurs;
    }

    public class_3222 method_14602(UUID id) {
        for (class_3222 j : joueurs) if (j.method_5667().equals(id)) return j;
        return null;
    }

    /** Le joueur connecté de ce nom (casse ignorée), ou null. */
    public class_3222 parNom(String nom) {
        for (class_3222 j : joueurs) if (j.nom().equalsIgnoreCase(nom)) return j;
        return null;
    }

    public void ajouter(class_3222 joueur) {
        joueurs.add(joueur);
    }

    public void retirer(class_3222 joueur) {
        joueurs.remove(joueur);
    }

    /** Message à tous : affiché une fois « [tous] texte » (« [tous|barre] » en barre), ajouté au journal de chacun. */
    public void method_43514(class_2561 message, boolean barre) {
        // Minecraft sends each player a message packet; this stub prints once instead.
        String texte = message.getString();
        hote.Sortie.joueur("tous", barre ? "barre" : null, texte);
        for (class_3222 j : joueurs) j.journal.add(texte);
    }
}
