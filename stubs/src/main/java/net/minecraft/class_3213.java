/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.boss.ServerBossBar (intermediary class_3213). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Barre de boss du serveur : ses joueurs. Une ligne « [Nom|boss] + nom » quand un joueur la voit, « - nom » quand il la perd,
 *  « nom : n % » quand la part de vie affichée change. */
public class class_3213 extends class_1259 {
    private final List<class_3222> joueurs = new ArrayList<>();

    public class_3213(class_2561 nom, class_1259.class_1260 couleur, class_1259.class_1261 style) {
        super(nom, couleur, style);
    }

    public void method_14088(class_3222 joueur) {
        if (joueurs.contains(joueur)) return;
        joueurs.add(joueur);
        joueur.recevoir("boss", "+ " + nom().getString());
    }

    @Override
    public void method_5408(float p) {
        boolean change = Math.round(p * 100) != Math.round(pourcent * 100);
        super.method_5408(p);
        if (change) for (class_3222 j : joueurs) j.recevoir("boss", nom().getString() + " : " + Math.round(p * 100) + " %");
    }

    public void method_14094() {
        for (class_3222 j : new ArrayList<>(joueurs)) j.recevoir("boss", "- " + nom().getString());
        joueurs.clear();
    }
}
