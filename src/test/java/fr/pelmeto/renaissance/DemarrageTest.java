/*
 * Starts the mod with a preloaded rebirth count of 2. The test checks that the config file is
 * created, that the state report and the Metiers profile both show 2, and that stopping the server
 * writes the count back to world/renaissance.json.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.MetiersMod;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DemarrageTest {

    @Test
    void leModDemarreEtLeProfilMetiersPorteLesRenaissances() {
        Banc.demarrer("renaissance.json", "{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{\"renaissances\":2}}}");
        assertTrue(Files.exists(Path.of("config", "renaissance.json")));
        Banc.console("join Alice", "Alice /renaissance etat");
        Banc.recu("Alice", "Renaissances : 2/5");
        ProfilDuck duck = (ProfilDuck) (Object) MetiersMod.donnees.profil(Banc.uuid("Alice"));
        // ren$getN on the Metiers profile returns the Renaissance count, so the two mods share it.
        assertEquals(2, duck.ren$getN());
        Banc.console("stop");
        assertTrue(Banc.lire(Path.of("world", "renaissance.json")).contains("\"renaissances\": 2"));
    }
}
