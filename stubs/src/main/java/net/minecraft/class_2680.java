/** Stand-in de Minecraft 1.21.1 : net.minecraft.block.BlockState (intermediary class_2680). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import hote.Amorce;

import java.util.LinkedHashMap;
import java.util.Map;

/** État de bloc. Un état par combinaison de valeurs (== possible), égalité par valeur. */
public final class class_2680 extends class_4970.class_4971 {

    class_2680(class_2248 bloc, Map<class_2769<?>, Comparable<?>> valeurs) {
        super(bloc, valeurs);
    }

    /** Même bloc avec une autre valeur de propriété. */
    public <T extends Comparable<T>> class_2680 avec(class_2769<T> propriete, T valeur) {
        if (!valeurs.containsKey(propriete)) throw new IllegalArgumentException("Propriété " + propriete.nom() + " absente de " + this);
        if (!propriete.valeurs().contains(valeur)) throw new IllegalArgumentException("Valeur " + valeur + " impossible pour " + propriete.nom());
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(valeurs);
        m.put(propriete, valeur);
        return proprietaire.etat(m);
    }

    /** Même bloc avec une propriété donnée en texte (« age », « 7 »). */
    public class_2680 avecTexte(String propriete, String valeur) {
        for (class_2769<?> p : valeurs.keySet()) {
            if (p.nom().equals(propriete)) return avecLue(p, valeur);
        }
        throw new IllegalArgumentException("Propriété inconnue « " + propriete + " » pour " + this);
    }

    private <T extends Comparable<T>> class_2680 avecLue(class_2769<T> p, String texte) {
        T v = p.lire(texte).orElseThrow(() -> new IllegalArgumentException("Valeur « " + texte + " » impossible pour " + p.nom()));
        return avec(p, v);
    }

    @Override
    public boolean equals(Object o) {
        // States are compared by block and values here, while Minecraft keeps one shared instance
        // per combination and does not override equals.
        return o instanceof class_2680 e && proprietaire == e.proprietaire && valeurs.equals(e.valeurs);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(proprietaire) + valeurs.hashCode();
    }

    /** « minecraft:wheat[age=7] ». */
    @Override
    public String toString() {
        // The block id is written bare, as in minecraft:wheat[age=7], while Minecraft writes the
        // block's own text, giving Block{minecraft:wheat}[age=7].
        class_2960 id = Amorce.idBloc(proprietaire);
        StringBuilder b = new StringBuilder(id == null ? "?" : id.toString());
        if (!valeurs.isEmpty()) {
            b.append('[');
            boolean premier = true;
            for (Map.Entry<class_2769<?>, Comparable<?>> e : valeurs.entrySet()) {
                if (!premier) b.append(',');
                premier = false;
                b.append(e.getKey().nom()).append('=').append(e.getValue());
            }
            b.append(']');
        }
        return b.toString();
    }
}
