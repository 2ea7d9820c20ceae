/** Classe de l'hôte (pas de Minecraft) : les lignes affichées sur la sortie standard. */
package hote;

/** Toutes les lignes de l'hôte passent par ici : « [Nom] texte », « [Nom|canal] texte », « [console] texte ». */
public final class Sortie {
    private Sortie() {
    }

    public static synchronized void ligne(String texte) {
        System.out.println(texte);
    }

    /** Ligne reçue par un joueur (ou « tous ») ; canal null pour le chat. */
    public static void joueur(String nom, String canal, String texte) {
        ligne("[" + nom + (canal == null ? "" : "|" + canal) + "] " + texte);
    }

    /** Ligne de la console (retours et erreurs des commandes de la console). */
    public static void console(String texte) {
        ligne("[console] " + texte);
    }
}
