/*
 * Checks saving and loading of world/renaissance.json: writes happen only when data changed or at
 * stop, no temporary file is left behind, and an unreadable file is moved aside while the data
 * starts empty.
 */
package fr.pelmeto.renaissance;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DonneesTest {

    private static final Path FICHIER = Path.of("world", "renaissance.json");

    /** Sauvegarde toutes les 6000 ticks si quelque chose a changé, et à l'arrêt. */
    @Test
    void lesDonneesSontSauveesQuandEllesChangent() throws Exception {
        Banc.demarrer("renaissance.json", "{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{\"renaissances\":2}}}");
        Banc.console("tick 6000");
        assertTrue(Banc.lire(FICHIER).contains("\"renaissances\": 2"));
        // After the file is deleted, another 6000 ticks with nothing changed must not write it
        // again.
        Files.delete(FICHIER);
        Banc.console("tick 6000");
        assertFalse(Files.exists(FICHIER));
        // Bob joining is a change, so the next 6000-tick save writes his UUID.
        Banc.console("join Bob", "tick 6000");
        assertTrue(Banc.lire(FICHIER).contains(Banc.uuid("Bob").toString()));
        Files.delete(FICHIER);
        // Stop writes the file even though no data changed since the last save.
        Banc.console("stop");
        assertTrue(Banc.lire(FICHIER).contains(Banc.uuid("Bob").toString()));
        assertFalse(Files.exists(Path.of("world", "renaissance.json.tmp")));
    }

    @Test
    void unFichierIllisibleEstMisDeCoteEtLEtatRepartAVide() {
        // The JSON ends after an open brace, so it cannot be parsed. It is kept word for word in
        // renaissance.json.illisible.
        Banc.demarrer("renaissance.json", "{\"joueurs\":{");
        assertEquals("{\"joueurs\":{", Banc.lire(Path.of("world", "renaissance.json.illisible")));
        assertTrue(Renaissance.donnees.joueurs.isEmpty());
    }
}
