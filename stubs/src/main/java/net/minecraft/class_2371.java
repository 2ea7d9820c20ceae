/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.collection.DefaultedList (intermediary class_2371). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * set and remove are not overridden, so AbstractList makes them throw
 * UnsupportedOperationException, unlike Minecraft's list, which supports both.
 */
public final class class_2371<E> extends AbstractList<E> {
    private final List<E> liste = new ArrayList<>();

    private class_2371() {
    }

    public static <E> class_2371<E> vide() {
        return new class_2371<>();
    }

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
    public void add(int i, E e) {
        liste.add(i, Objects.requireNonNull(e));
    }

    @Override
    public int size() {
        return liste.size();
    }
}
