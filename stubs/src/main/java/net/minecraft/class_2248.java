/** Stand-in de Minecraft 1.21.1 : net.minecraft.block.Block (intermediary class_2248). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import hote.Amorce;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Bloc : ses propriétés et ses états (créés à la demande, un par combinaison). */
public class class_2248 extends class_4970 {
    private final boolean air;
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> etats = new HashMap<>();
    private final class_2680 defaut;

    /** Bloc plein ordinaire. */
    public class_2248() {
        this(false, List.of());
    }

    /** Bloc d'air ou non, avec ses propriétés (l'état par défaut prend la première valeur de chacune). */
    public class_2248(boolean air, List<class_2769<?>> proprietes) {
        this.air = air;
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>();
        for (class_2769<?> p : proprietes) m.put(p, p.valeurs().get(0));
        this.defaut = etat(m);
    }

    /** getDefaultState */
    public final class_2680 method_9564() {
        return defaut;
    }

    public boolean estAir() {
        return air;
    }

    /** État unique pour ces valeurs. */
    final class_2680 etat(Map<class_2769<?>, Comparable<?>> valeurs) {
        return etats.computeIfAbsent(Map.copyOf(valeurs), v -> new class_2680(this, valeurs));
    }

    /** Id du bloc au-dessous de pos dans ce monde (null si inconnu). */
    protected static String idDessous(class_4538 monde, class_2338 pos) {
        class_2960 id = Amorce.idBloc(monde.method_8320(pos.method_10087(1)).method_26204());
        return id == null ? null : id.toString();
    }

    @Override
    public String toString() {
        class_2960 id = Amorce.idBloc(this);
        return "Block{" + (id == null ? "?" : id) + "}";
    }
}
