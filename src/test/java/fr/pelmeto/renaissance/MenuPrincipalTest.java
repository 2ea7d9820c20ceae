/*
 * Walks the /renaissance main menu by clicking slots. Each icon must open its own screen,
 * recognised by a title prefix, and that screen's back slot must reopen the 3-row main menu. The
 * last two icons answer with a message instead of a screen.
 */
package fr.pelmeto.renaissance;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNull;

class MenuPrincipalTest {

    /** Chaque icône ouvre l'écran de sa sous-commande, et son bouton de retour ramène au menu principal. */
    @Test
    void chaqueIconeOuvreSonMenuEtLeRetourRameneAuMenuPrincipal() {
        Banc.demarrer();
        Banc.console("join Alice", "Alice /renaissance");
        Banc.recu("Alice", "Ma Renaissance (3 lignes)");
        // Each row holds the slot to click in the main menu, the start of the screen title it
        // opens, and the slot of that screen's back button.
        String[][] cas = {{"10", "Boutique — Blocs", "51"}, {"11", "Marché noir", "51"}, {"12", "Vendre", "18"},
            {"13", "Caisses", "27"}, {"14", "Cosmétiques", "45"}, {"15", "Heure dorée", "27"}};
        for (String[] c : cas) {
            Banc.console("Alice click " + c[0]);
            Banc.recu("Alice", c[1] + " (");
            Banc.console("Alice click " + c[2]);
            Banc.recu("Alice", "Ma Renaissance (3 lignes)");
        }
        // Slot 16 hands back relics and slot 22 starts a fight. Without job data both are refused
        // with a message.
        Banc.console("Alice click 16");
        Banc.recu("Alice", "Tu as déjà toutes tes reliques");
        Banc.console("Alice click 22");
        Banc.recu("Alice", "Il faut 6 métiers à fond");
    }

    @Test
    void leCombatPartDuMenuPourQuiRemplitLesConditions() {
        Banc.demarrer("metiers.json", Banc.metiers("Alice", 6));
        Banc.console("join Alice", "Alice /renaissance", "Alice click 22");
        Banc.recu("Alice", "Gardien de pierre — Renaissance 1 / 5");
        // After the fight starts from the menu, field_7512 on the player is null.
        assertNull(Banc.joueur("Alice").field_7512);
    }
}
