/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.attribute.EntityAttributeInstance (intermediary class_1324). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Attribut d'une entité : valeur de base et modificateurs (par id). */
public final class class_1324 {
    private final class_6880<class_1320> attribut;
    private double base;
    private final Map<class_2960, class_1322> modificateurs = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribut) {
        this.attribut = attribut;
        this.base = attribut.comp_349().defaut();
    }

    public class_6880<class_1320> attribut() {
        return attribut;
    }

    /** setBaseValue */
    public void method_6192(double valeur) {
        base = valeur;
    }

    public double base() {
        return base;
    }

    /** Ajoute (ou remplace, même id) un modificateur. */
    public void ajouterModificateur(class_1322 m) {
        modificateurs.put(m.id(), m);
    }

    public void retirerModificateur(class_2960 id) {
        modificateurs.remove(id);
    }

    public Collection<class_1322> modificateurs() {
        return Collections.unmodifiableCollection(modificateurs.values());
    }

    /** Valeur finale : (base + additions) × (1 + Σ multiples de base) × Π(1 + multiples du total), bornée. */
    public double valeur() {
        double v = base;
        for (class_1322 m : modificateurs.values()) if (m.operation() == class_1322.class_1323.field_6328) v += m.valeur();
        double r = v;
        for (class_1322 m : modificateurs.values()) if (m.operation() == class_1322.class_1323.field_6330) r += v * m.valeur();
        for (class_1322 m : modificateurs.values()) if (m.operation() == class_1322.class_1323.field_6331) r *= 1 + m.valeur();
        return attribut.comp_349().borner(r);
    }
}
