/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.attribute.EntityAttributeInstance (intermediary class_1324). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1324 {
    private double base;
    private final Map<class_2960, class_1322> modificateurs = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribut) {
        this.base = attribut.comp_349().defaut();
    }

    /** setBaseValue */
    public void method_6192(double valeur) {
        // Minecraft's setBaseValue also runs the instance's update callback when the value
        // changes; this stub only stores it.
        base = valeur;
    }

    public double base() {
        return base;
    }

    public Collection<class_1322> modificateurs() {
        return Collections.unmodifiableCollection(modificateurs.values());
    }
}
