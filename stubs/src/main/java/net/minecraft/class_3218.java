/** Stand-in de Minecraft 1.21.1 : net.minecraft.server.world.ServerWorld (intermediary class_3218). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongLinkedOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.longs.LongSets;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Monde du serveur : recherche par identifiant, particules (comptées par id, pas affichées), tronçons forcés, graine. */
public class class_3218 extends class_1937 implements class_5281 {
    private final long graine;
    private final LongSet forces = new LongLinkedOpenHashSet();
    /** Particules envoyées, comptées par id (« minecraft:flame » → nombre total). */
    public final Map<String, Integer> particules = new LinkedHashMap<>();

    public class_3218(MinecraftServer serveur, class_5321<class_1937> cle, long graine) {
        super(serveur, cle);
        this.graine = graine;
    }

    @Override
    public long method_8412() {
        return graine;
    }

    public class_1297 method_14190(UUID id) {
        return entite(id);
    }

    /** Compte les particules ; renvoie le nombre de joueurs de ce monde (ceux à qui Minecraft les enverrait). */
    public <T extends class_2394> int method_14199(T particule, double x, double y, double z, int nombre,
                                                  double dx, double dy, double dz, double vitesse) {
        particules.merge(particule.idParticule(), Math.max(nombre, 1), Integer::sum);
        int joueurs = 0;
        for (class_1297 e : entites()) if (e instanceof class_3222) joueurs++;
        return joueurs;
    }

    public LongSet method_17984() {
        return LongSets.unmodifiable(forces);
    }

    /** Force (ou relâche) le tronçon ; vrai si son état a changé. */
    public boolean method_17988(int x, int z, boolean force) {
        long cle = class_1923.emballer(x, z);
        return force ? forces.add(cle) : forces.remove(cle);
    }
}
