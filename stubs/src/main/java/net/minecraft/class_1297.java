/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.Entity (intermediary class_1297). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Une entité : identifiant, monde, position, vitesse, angles, nom, étiquettes de commande.
 * Les identifiants viennent d'un générateur à graine fixe : une même suite de commandes donne les mêmes.
 */
public abstract class class_1297 implements class_5568 {
    private static final Random IDENTIFIANTS = new Random(0x52454E41L);

    protected UUID uuid;
    private final class_1299<?> type;
    private class_1937 monde;
    private double x, y, z;
    private float yaw, pitch;
    private class_243 vitesse = class_243.field_1353;
    private class_2561 nomPersonnalise;
    private final Set<String> etiquettes = new LinkedHashSet<>();
    private boolean retire;
    /** Âge en ticks (compté par le serveur). */
    protected int age;
    public float field_6017;
    public boolean field_6037;

    protected class_1297(class_1299<?> type, class_1937 monde) {
        this.type = type;
        this.monde = monde;
        this.uuid = nouvelIdentifiant();
    }

    private static synchronized UUID nouvelIdentifiant() {
        long hauts = IDENTIFIANTS.nextLong() & ~0xF000L | 0x4000L;
        long bas = IDENTIFIANTS.nextLong() & 0x3FFFFFFFFFFFFFFFL | 0x8000000000000000L;
        return new UUID(hauts, bas);
    }

    // ----- identité, type, monde -----

    @Override
    public UUID method_5667() {
        return uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return monde;
    }

    /** Change le monde de l'entité (sans l'y inscrire). */
    public void changerMonde(class_1937 nouveau) {
        this.monde = nouveau;
    }

    public MinecraftServer method_5682() {
        return monde == null ? null : monde.method_8503();
    }

    // ----- position, angles, vitesse -----

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    @Override
    public class_2338 method_24515() {
        return class_2338.contenant(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_24203(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) {
        method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_243 method_18798() {
        return vitesse;
    }

    public void method_18799(class_243 v) {
        this.vitesse = v;
    }

    public void method_18800(double vx, double vy, double vz) {
        this.vitesse = new class_243(vx, vy, vz);
    }

    public double method_5858(class_1297 autre) {
        double dx = autre.x - x, dy = autre.y - y, dz = autre.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float method_17682() {
        return type.hauteur();
    }

    public float largeur() {
        return type.largeur();
    }

    /**
     * Only the block at the entity's own block position counts, and only the water block itself;
     * Minecraft's check tests the entity's bounding box against water fluid.
     */
    public boolean method_5799() {
        return monde != null && monde.method_8320(method_24515()).method_26204() == class_2246.field_10382;
    }

    // ----- nom, étiquettes -----

    public void method_5665(class_2561 nom) {
        this.nomPersonnalise = nom;
    }

    /**
     * Ignored in this stub; Minecraft's Entity stores this flag in its tracked data.
     */
    public void method_5880(boolean visible) {
    }

    /** Nom affiché : le nom personnalisé, sinon l'id du type. */
    public String nomAffiche() {
        return nomPersonnalise != null ? nomPersonnalise.getString() : type.id();
    }

    public Set<String> method_5752() {
        return etiquettes;
    }

    public boolean method_5780(String etiquette) {
        return etiquettes.size() < 1024 && etiquettes.add(etiquette);
    }

    // ----- état -----

    public boolean method_5767() {
        // Always false here, while Minecraft's Entity reads its invisibility flag from tracked
        // data.
        return false;
    }

    public boolean method_7325() {
        return false;
    }

    public void method_5848() {
        // Aucune monture dans l'hôte.
    }

    /**
     * Does nothing here, unlike Minecraft, which sets the entity's fire ticks from the seconds
     * given.
     */
    public void method_5639(float secondes) {
    }

    /**
     * Does nothing here; Minecraft's extinguish resets the fire ticks.
     */
    public void method_5646() {
    }

    public boolean method_5643(class_1282 source, float degats) {
        return false;
    }

    public boolean method_5805() {
        return !retire;
    }

    public boolean estRetiree() {
        return retire;
    }

    public void method_31472() {
        if (retire) return;
        retire = true;
        if (monde != null) monde.retirer(this);
    }

    /** Un tick de l'entité (appelé par le serveur). */
    public void avancer() {
        age++;
    }

    /** « minecraft:iron_golem &lt;uuid&gt; "Nom" » (le nom s'il y en a un). */
    @Override
    public String toString() {
        return type.id() + " " + uuid + (nomPersonnalise != null ? " \"" + nomPersonnalise.getString() + "\"" : "");
    }
}
