/** Stand-in de Minecraft 1.21.1 : net.minecraft.world.World (intermediary class_1937). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Un monde : les états de bloc par position (air par défaut), les entités (dans l'ordre d'arrivée),
 * les sons joués (comptés par id, pas affichés).
 */
public abstract class class_1937 implements class_1936 {
    private final MinecraftServer serveur;
    private final class_5321<class_1937> cle;
    private final Map<class_2338, class_2680> blocs = new HashMap<>();
    private final Map<UUID, class_1297> entites = new LinkedHashMap<>();
    private final class_8109 sourcesDegats = new class_8109(this);
    private final class_2338 apparition = new class_2338(0, 64, 0);
    /** Sons joués dans ce monde (et aux joueurs qui s'y trouvent), comptés par id. */
    public final Map<String, Integer> sons = new LinkedHashMap<>();

    protected class_1937(MinecraftServer serveur, class_5321<class_1937> cle) {
        this.serveur = serveur;
        this.cle = cle;
    }

    public class_5321<class_1937> method_27983() {
        return cle;
    }

    @Override
    public MinecraftServer method_8503() {
        return serveur;
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    public class_2338 method_43126() {
        return apparition;
    }

    public class_8109 method_48963() {
        return sourcesDegats;
    }

    // ----- blocs -----

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 etat = blocs.get(pos);
        return etat != null ? etat : class_2246.field_10124.method_9564();
    }

    /** Pose l'état ; faux s'il était déjà là. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 etat, int drapeaux) {
        class_2338 p = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (method_8320(p).equals(etat)) return false;
        if (etat.method_26215()) blocs.remove(p);
        else blocs.put(p, etat);
        return true;
    }

    // ----- entités -----

    /** Fait apparaître l'entité : refusée si elle est retirée ou si son identifiant est déjà pris. */
    @Override
    public boolean method_8649(class_1297 entite) {
        if (entite.estRetiree() || entites.containsKey(entite.method_5667())) return false;
        ajouter(entite);
        return true;
    }

    /** Inscrit l'entité dans ce monde puis signale son chargement (ENTITY_LOAD). */
    public void ajouter(class_1297 entite) {
        entite.changerMonde(this);
        entites.put(entite.method_5667(), entite);
        if (this instanceof class_3218 monde) ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entite, monde);
    }

    public void retirer(class_1297 entite) {
        entites.remove(entite.method_5667(), entite);
    }

    public class_1297 entite(UUID id) {
        return entites.get(id);
    }

    /** Copie de la liste des entités, dans l'ordre d'arrivée. */
    public List<class_1297> entites() {
        return new ArrayList<>(entites.values());
    }

    @Override
    public List<class_1297> method_8333(class_1297 sauf, class_238 boite, Predicate<? super class_1297> filtre) {
        List<class_1297> trouvees = new ArrayList<>();
        for (class_1297 e : entites.values()) {
            if (e == sauf) continue;
            if (!boite.croise(e.method_23317(), e.method_23318(), e.method_23321(), e.largeur(), e.method_17682())) continue;
            if (filtre == null || filtre.test(e)) trouvees.add(e);
        }
        return trouvees;
    }

    // ----- sons -----

    @Override
    public void method_8396(class_1657 sauf, class_2338 pos, class_3414 son, class_3419 categorie, float volume, float hauteur) {
        compterSon(son);
    }

    public void method_43128(class_1657 sauf, double x, double y, double z, class_3414 son, class_3419 categorie, float volume, float hauteur) {
        compterSon(son);
    }

    public void compterSon(class_3414 son) {
        sons.merge(String.valueOf(son.id()), 1, Integer::sum);
    }

    @Override
    public String toString() {
        return String.valueOf(cle.method_29177());
    }
}
