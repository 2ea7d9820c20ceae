/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.effect.StatusEffectInstance (intermediary class_1293). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Objects;

/** Effet appliqué : effet, durée (ticks, -1 = infinie), amplificateur (0 = niveau I), options d'affichage. */
public final class class_1293 {
    private final class_6880<class_1291> effet;
    private int duree;
    private final int amplificateur;
    private final boolean ambiant, particules, icone;

    public class_1293(class_6880<class_1291> effet, int duree, int amplificateur) {
        this(effet, duree, amplificateur, false, true, true);
    }

    public class_1293(class_6880<class_1291> effet, int duree, int amplificateur, boolean ambiant, boolean particules, boolean icone) {
        this.effet = Objects.requireNonNull(effet);
        this.duree = duree;
        this.amplificateur = Math.max(0, Math.min(255, amplificateur));
        this.ambiant = ambiant;
        this.particules = particules;
        this.icone = icone;
    }

    public class_6880<class_1291> effet() { return effet; }
    public int duree() { return duree; }
    public int amplificateur() { return amplificateur; }

    public void setDuree(int duree) {
        this.duree = duree;
    }

    /** Id de l'effet (« minecraft:slowness »). */
    public class_2960 idEffet() {
        return effet instanceof class_6880.class_6883<class_1291> r ? r.cle().method_29177() : effet.comp_349().id();
    }

    /** writeNbt : {amplifier:1b,duration:200,id:"minecraft:slowness"} (options écrites si non par défaut). */
    public class_2520 method_5582() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", idEffet().toString());
        nbt.mettreOctet("amplifier", (byte) amplificateur);
        nbt.mettreEntier("duration", duree);
        if (ambiant) nbt.mettreBooleen("ambient", true);
        if (!particules) nbt.mettreBooleen("show_particles", false);
        if (icone != particules) nbt.mettreBooleen("show_icon", icone);
        return nbt;
    }

    /** fromNbt : null si l'effet est inconnu. */
    public static class_1293 method_5583(class_2487 nbt) {
        class_6880<class_1291> e = class_1294.parId(class_2960.essayer(nbt.method_10558("id")));
        if (e == null) return null;
        boolean particules = !nbt.method_10545("show_particles") || nbt.booleen("show_particles");
        boolean icone = nbt.method_10545("show_icon") ? nbt.booleen("show_icon") : particules;
        int amp = nbt.octet("amplifier") & 0xFF;
        int duree = nbt.method_10545("duration") ? nbt.entier("duration") : 1;
        return new class_1293(e, duree, amp, nbt.booleen("ambient"), particules, icone);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1293 i && effet.equals(i.effet) && duree == i.duree && amplificateur == i.amplificateur
            && ambiant == i.ambiant && particules == i.particules && icone == i.icone;
    }

    @Override
    public int hashCode() {
        return Objects.hash(effet, duree, amplificateur, ambiant, particules, icone);
    }

    @Override
    public String toString() {
        // This stub prints the effect id, always adds " x n" and gives the raw duration after a
        // French label. Minecraft's toString starts from the translation key instead, leaves out "
        // x n" at level I, writes the duration as text, and adds particle and icon flags when they
        // are turned off.
        return idEffet() + " x " + (amplificateur + 1) + ", durée : " + duree;
    }
}
