/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.collection.DefaultedList (intermediary class_2371). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Liste sans null : une case vidée reprend la valeur par défaut. */
public final class class_2371<E> extends AbstractList<E> {
    private final List<E> liste;
    private final E defaut;

    private class_2371(List<E> liste, E defaut) {
        this.liste = liste;
        this.defaut = defaut;
    }

    /** Liste extensible vide. */
    public static <E> class_2371<E> vide() {
        return new class_2371<>(new ArrayList<>(), null);
    }

    /** Liste de taille fixe remplie de la valeur par défaut. */
    public static <E> class_2371<E> remplie(int taille, E defaut) {
        return new class_2371<>(new ArrayList<>(Collections.nCopies(taille, defaut)), defaut);
    }

    /** Liste extensible avec ces éléments. */
    public static <E> class_2371<E> de(Collection<? extends E> elements) {
        class_2371<E> l = vide();
        l.addAll(elements);
        return l;
    }

    @Override
    public E get(int i) {
        return liste.get(i);
    }

    @Override
    public E set(int i, E e) {
        return liste.set(i, e == null ? java.util.Objects.requireNonNull(defaut, "valeur nulle") : e);
    }

    @Override
    public void add(int i, E e) {
        if (defaut != null) throw new UnsupportedOperationException("liste de taille fixe");
        liste.add(i, java.util.Objects.requireNonNull(e));
    }

    @Override
    public E remove(int i) {
        if (defaut != null) throw new UnsupportedOperationException("liste de taille fixe");
        return liste.remove(i);
    }

    @Override
    public int size() {
        return liste.size();
    }

    @Override
    public void clear() {
        if (defaut == null) liste.clear();
        else Collections.fill(liste, defaut);
    }
}
