package fr.pelmeto.renaissance;

/** Accès aux champs Renaissance injectés (rang et titre du profil). */
public interface ProfilDuck {
    int ren$getN();
    void ren$setN(int n);
    String ren$getTitre();
    void ren$setTitre(String t);
}
