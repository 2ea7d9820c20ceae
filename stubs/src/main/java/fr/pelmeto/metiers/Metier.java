/** Stand-in du mod Métiers (fr.pelmeto.metiers) : remplacement simple, écrit d'après les appels de Renaissance. */
package fr.pelmeto.metiers;

import net.minecraft.class_124;

public final class Metier {

    public String id;
    public String nom;
    public String icone;
    public class_124 couleur;

    public Metier(String id, String nom, String icone, class_124 couleur) {
        this.id = id;
        this.nom = nom;
        this.icone = icone;
        this.couleur = couleur;
    }

    @Override
    public String toString() { return id; }
}
