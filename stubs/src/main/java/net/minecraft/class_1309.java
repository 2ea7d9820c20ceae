/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.LivingEntity (intermediary class_1309). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/**
 * Entité vivante : points de vie, attributs (créés à la demande avec leur valeur par défaut),
 * effets (leur durée décompte à chaque tick), équipement, dégâts et mort.
 */
public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributs = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effets = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipement = new EnumMap<>(class_1304.class);
    private float vie;
    private class_1309 dernierAttaquant;
    private boolean mort;
    private int tempsMort;

    protected class_1309(class_1299<?> type, class_1937 monde) {
        super(type, monde);
        if (type.vie() > 0) method_5996(class_5134.field_23716).method_6192(type.vie());
        // Valeur de base seulement : l'équipement des sous-classes n'existe pas encore.
        this.vie = (float) method_45326(class_5134.field_23716);
    }

    // ----- attributs -----

    public class_1324 method_5996(class_6880<class_1320> attribut) {
        return attributs.computeIfAbsent(attribut, class_1324::new);
    }

    public double method_45326(class_6880<class_1320> attribut) {
        return method_5996(attribut).base();
    }

    /**
     * Base, modificateurs de l'instance et modificateurs (composant ATTRIBUTE_MODIFIERS) des piles portées
     * dans l'emplacement qui convient : additions, puis multiples de la base, puis du total ; valeur bornée.
     */
    public double method_45325(class_6880<class_1320> attribut) {
        class_1324 instance = method_5996(attribut);
        List<class_1322> modifs = new ArrayList<>(instance.modificateurs());
        for (class_1304 emplacement : class_1304.values()) {
            class_1799 pile = method_6118(emplacement);
            if (pile == null || pile.method_7960()) continue;
            class_9285 composant = pile.method_57824(class_9334.field_49636);
            if (composant == null) continue;
            for (class_9285.Entree e : composant.entrees()) {
                if (e.attribut().equals(attribut) && e.emplacement().accepte(emplacement)) modifs.add(e.modificateur());
            }
        }
        double v = instance.base();
        for (class_1322 m : modifs) if (m.operation() == class_1322.class_1323.field_6328) v += m.valeur();
        double r = v;
        for (class_1322 m : modifs) if (m.operation() == class_1322.class_1323.field_6330) r += v * m.valeur();
        for (class_1322 m : modifs) if (m.operation() == class_1322.class_1323.field_6331) r *= 1 + m.valeur();
        return attribut.comp_349().borner(r);
    }

    // ----- vie -----

    public float method_6032() {
        return vie;
    }

    public void method_6033(float v) {
        this.vie = Math.max(0f, Math.min(method_6063(), v));
    }

    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    public boolean method_29504() {
        return vie <= 0f;
    }

    @Override
    public boolean method_5805() {
        return !estRetiree() && vie > 0f;
    }

    public class_1309 method_6124() {
        return dernierAttaquant;
    }

    /** Les créatifs et spectateurs n'en subissent pas (joueurs). */
    protected boolean invulnerable(class_1282 source) {
        return false;
    }

    /**
     * Dégâts : ALLOW_DAMAGE (faux : rien), vie diminuée ; à zéro, ALLOW_DEATH (faux : l'entité reste en vie,
     * l'écouteur a rendu ses PV), sinon mort : AFTER_DEATH puis retrait.
     */
    @Override
    public boolean method_5643(class_1282 source, float degats) {
        if (estRetiree() || mort || method_29504() || invulnerable(source)) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, degats)) return false;
        if (source.method_5529() instanceof class_1309 attaquant && attaquant != this) dernierAttaquant = attaquant;
        method_6033(vie - degats);
        if (method_29504()) {
            if (!ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, degats)) return true;
            mort = true;
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            apresMort(source);
        }
        return true;
    }

    /** Après la mort : le corps reste 20 ticks dans le monde (comme dans Minecraft), puis il est retiré. */
    protected void apresMort(class_1282 source) {
        tempsMort = 0;
    }

    /** Remet l'entité en vie (réapparition d'un joueur). */
    protected void ressusciter() {
        mort = false;
        tempsMort = 0;
        dernierAttaquant = null;
        vie = method_6063();
    }

    // ----- effets -----

    public boolean method_6092(class_1293 effet) {
        class_1293 ancien = effets.get(effet.effet());
        if (ancien != null) {
            boolean mieux = effet.amplificateur() > ancien.amplificateur()
                    || effet.amplificateur() == ancien.amplificateur() && dureeSup(effet.duree(), ancien.duree());
            if (!mieux) return false;
        }
        effets.put(effet.effet(), effet);
        return true;
    }

    private static boolean dureeSup(int a, int b) {
        if (b < 0) return false;
        return a < 0 || a > b;
    }

    /** Invisible tant que l'effet d'invisibilité dure (Minecraft tient ce drapeau à jour d'après les effets). */
    @Override
    public boolean method_5767() {
        return effets.containsKey(class_1294.field_5905);
    }

    public Collection<class_1293> method_6026() {
        return effets.values();
    }

    public boolean method_6012() {
        if (effets.isEmpty()) return false;
        effets.clear();
        return true;
    }

    // ----- équipement -----

    public class_1799 method_6118(class_1304 emplacement) {
        return equipement.getOrDefault(emplacement, class_1799.field_8037);
    }

    public void method_5673(class_1304 emplacement, class_1799 pile) {
        equipement.put(emplacement, pile == null ? class_1799.field_8037 : pile);
    }

    public class_1799 method_5998(class_1268 main) {
        return main == class_1268.field_5810 ? method_6079() : method_6047();
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    // ----- tick -----

    @Override
    public void avancer() {
        super.avancer();
        for (Iterator<class_1293> it = effets.values().iterator(); it.hasNext(); ) {
            class_1293 e = it.next();
            int d = e.duree();
            if (d < 0) continue; // infini
            if (d <= 1) it.remove();
            else e.setDuree(d - 1);
        }
        if (mort && ++tempsMort >= 20) method_31472();
    }

}
