/** Stand-in de Minecraft 1.21.1 : registre simple (rôle de net.minecraft.registry.SimpleDefaultedRegistry). Classe de l'hôte, pas le code de Mojang. */
package hote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7922;

/**
 * Registre : id → valeur, itéré dans l'ordre d'enregistrement. Avec un id par défaut (ex. minecraft:air),
 * method_10223 renvoie la valeur par défaut pour un id inconnu et method_10221 l'id par défaut pour une valeur inconnue ;
 * sans id par défaut, null.
 */
public final class RegistreSimple<T> implements class_7922<T>, class_7225.class_7226<T> {
    private final class_5321<? extends class_2378<T>> cle;
    private final class_2960 idDefaut;
    private final Map<class_2960, class_6880.class_6883<T>> parId = new LinkedHashMap<>();
    private final Map<T, class_2960> parValeur = new IdentityHashMap<>();
    private final List<T> valeurs = new ArrayList<>();

    public RegistreSimple(class_5321<? extends class_2378<T>> cle, class_2960 idDefaut) {
        this.cle = cle;
        this.idDefaut = idDefaut;
    }

    /** Enregistre une valeur ; un id ou une valeur déjà présents sont refusés. */
    public void enregistrer(class_2960 id, T valeur) {
        if (parId.containsKey(id)) throw new IllegalStateException("Id déjà enregistré : " + id + " dans " + cle.method_29177());
        if (parValeur.containsKey(valeur)) throw new IllegalStateException("Valeur déjà enregistrée sous " + parValeur.get(valeur));
        parId.put(id, new class_6880.class_6883<>(class_5321.method_29179(cle, id), valeur));
        parValeur.put(valeur, id);
        valeurs.add(valeur);
    }

    @Override
    public class_2960 method_10221(T valeur) {
        class_2960 id = parValeur.get(valeur);
        return id != null ? id : idDefaut;
    }

    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> e = id == null ? null : parId.get(id);
        if (e != null) return e.comp_349();
        class_6880.class_6883<T> d = idDefaut == null ? null : parId.get(idDefaut);
        return d == null ? null : d.comp_349();
    }

    /** Entrée de l'id, ou null. */
    public class_6880.class_6883<T> entree(class_2960 id) {
        return parId.get(id);
    }

    /** Entrée d'une valeur enregistrée, ou null. */
    public class_6880.class_6883<T> entreeDe(T valeur) {
        class_2960 id = parValeur.get(valeur);
        return id == null ? null : parId.get(id);
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> c) {
        if (c == null || !c.registre().equals(cle.method_29177())) return Optional.empty();
        return Optional.ofNullable(parId.get(c.method_29177()));
    }

    @Override
    public class_5321<? extends class_2378<T>> cle() {
        return cle;
    }

    @Override
    public boolean contient(class_2960 id) {
        return parId.containsKey(id);
    }

    @Override
    public class_2960 idParDefaut() {
        return idDefaut;
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(valeurs).iterator();
    }
}
