/** Stand-in du mod Métiers (fr.pelmeto.metiers) : remplacement simple, écrit d'après les appels de Renaissance. */
package fr.pelmeto.metiers;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2302;
import net.minecraft.class_2421;
import net.minecraft.class_3222;
import net.minecraft.class_5218;

/** Point d'entrée des Métiers : configuration, profils (world/metiers.json) et décompte de l'heure dorée. */
public final class MetiersMod implements ModInitializer {

    public static Config config = new Config();
    public static DonneesJoueurs donnees = new DonneesJoueurs();
    private static long ticks = 0;

    public MetiersMod() {
    }

    @Override
    public void onInitialize() {
        ServerLifecycleEvents.SERVER_STARTED.register(serveur -> {
            donnees = DonneesJoueurs.charger(serveur.method_27050(class_5218.field_24188).resolve("metiers.json"));
            HeureDoree.arreter();
            Titres.liste.clear();
            Competences.appliquees.clear();
            ticks = 0;
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(serveur -> {
            donnees.sauver();
            HeureDoree.arreter();
        });
        ServerTickEvents.END_SERVER_TICK.register(serveur -> {
            HeureDoree.tick(serveur);
            // Sauvegarde de sûreté toutes les 5 minutes.
            if (++ticks % 6000 == 0) donnees.sauverSiModifie();
        });
        // Un bloc cassé rapporte 10 XP : une culture au fermier, une bûche au bûcheron, le reste au mineur.
        PlayerBlockBreakEvents.AFTER.register((monde, joueur, pos, etat, be) -> {
            if (!(joueur instanceof class_3222 j)) return;
            String bloc = etat.method_26204().toString();
            String id = etat.method_26204() instanceof class_2302 || etat.method_26204() instanceof class_2421 ? "fermier"
                    : bloc.endsWith("_log}") ? "bucheron" : "mineur";
            Progression.ajouterXp(j, config.metier(id), 10, true);
        });
    }
}
