/*
 * Registers the /renaissance command tree with Brigadier. Player subcommands resolve the executing
 * player from the source, then open a menu or delegate to Vente, Reliques, Combat, Cycle or
 * Cosmetiques. An admin branch behind a permission predicate gives keys and crates, edits stored
 * progress in the shared Renaissance.donnees store and reloads the config. Helpers that return a
 * String refuse by returning text and succeed by returning null; resultat turns that into an error
 * reply with result 0, or into result 1.
 */
package fr.pelmeto.renaissance;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import fr.pelmeto.metiers.DonneesJoueurs;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.renaissance.boss.Combat;
import fr.pelmeto.renaissance.menu.CaissesMenu;
import fr.pelmeto.renaissance.menu.CosmetiquesMenu;
import fr.pelmeto.renaissance.menu.HeureMenu;
import fr.pelmeto.renaissance.menu.HubMenu;
import fr.pelmeto.renaissance.menu.ShopMenu;
import fr.pelmeto.renaissance.menu.VenteMenu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class Commandes {

    /**
     * Everything here is static, so the private constructor keeps the class from being
     * instantiated.
     */
    private Commandes() {
    }

    /**
     * Builds the whole tree in one register call: each then() nests a literal or argument under
     * its parent, so a path like "/renaissance vendre tout" runs only the innermost executes
     * lambda.
     */
    public static void enregistrer(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("renaissance")
                .executes(ctx -> {
                    // A bare "/renaissance" with no subcommand opens the hub menu for the player
                    // who ran it.
                    HubMenu.ouvrir(ctx.getSource().method_9207());
                    return 1;
                })
                .then(class_2170.method_9247("boutique").executes(ctx -> {
                    // Page 0 and a null third argument open the shop with no search text; chercher
                    // passes its text in that same slot, and marche passes ShopMenu.MARCHE as the
                    // page instead of 0.
                    ShopMenu.ouvrir(ctx.getSource().method_9207(), 0, null);
                    return 1;
                }))
                .then(class_2170.method_9247("vendre")
                        .executes(ctx -> {
                            VenteMenu.ouvrir(ctx.getSource().method_9207());
                            return 1;
                        })
                        .then(class_2170.method_9247("main").executes(ctx -> {
                            class_3222 j = ctx.getSource().method_9207();
                            // The access check comes before any selling. On refusal, resultat
                            // reports the fixed message as an error and returns 0, and Vente is
                            // never called.
                            if (!Vente.accesOk(j)) {
                                return resultat(ctx, "La vente s'ouvre à ta première Renaissance.");
                            }
                            // vendreType receives the item of the stack from method_6047 (via
                            // method_7909), and its return value goes straight to confirmer, which
                            // is how the outcome reaches the player.
                            Vente.confirmer(j, Vente.vendreType(j, j.method_6047().method_7909()));
                            return 1;
                        }))
                        .then(class_2170.method_9247("tout").executes(ctx -> {
                            class_3222 j = ctx.getSource().method_9207();
                            if (!Vente.accesOk(j)) {
                                return resultat(ctx, "La vente s'ouvre à ta première Renaissance.");
                            }
                            // Same access gate as "main", but vendreTout takes only the player, so
                            // no item type is chosen here.
                            Vente.confirmer(j, Vente.vendreTout(j));
                            return 1;
                        })))
                .then(class_2170.method_9247("chercher")
                        .then(class_2170.method_9244("texte", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    // greedyString consumes the rest of the line, spaces included,
                                    // so "/renaissance chercher pomme dorée" passes "pomme dorée"
                                    // as one search string.
                                    ShopMenu.ouvrir(ctx.getSource().method_9207(), 0,
                                            StringArgumentType.getString(ctx, "texte"));
                                    return 1;
                                })))
                .then(class_2170.method_9247("marche").executes(ctx -> {
                    ShopMenu.ouvrir(ctx.getSource().method_9207(), ShopMenu.MARCHE, null);
                    return 1;
                }))
                .then(class_2170.method_9247("caisses").executes(ctx -> {
                    CaissesMenu.ouvrir(ctx.getSource().method_9207());
                    return 1;
                }))
                .then(class_2170.method_9247("cosmetiques").executes(ctx -> {
                    CosmetiquesMenu.ouvrir(ctx.getSource().method_9207(), 0);
                    return 1;
                }))
                .then(class_2170.method_9247("heure").executes(ctx -> {
                    HeureMenu.ouvrir(ctx.getSource().method_9207());
                    return 1;
                }))
                .then(class_2170.method_9247("reliques").executes(ctx -> {
                    // redonner returns a count. Zero covers both a player who already holds every
                    // relic and one who has earned none, so one message serves both cases, and the
                    // count picks both the text and the formatting.
                    int nombre = Reliques.redonner(ctx.getSource().method_9207());
                    ctx.getSource().method_9226(() -> class_2561.method_43470(nombre > 0
                            ? "✔ " + nombre + " relique(s) redonnée(s)."
                            : "Tu as déjà toutes tes reliques (ou aucune n'est gagnée).")
                            .method_27692(nombre > 0 ? class_124.field_1060 : class_124.field_1080), false);
                    return 1;
                }))
                .then(class_2170.method_9247("combat").executes(ctx ->
                        resultat(ctx, Combat.lancer(ctx.getSource().method_9207()))))
                .then(class_2170.method_9247("abandonner").executes(ctx ->
                        resultat(ctx, Combat.abandonner(ctx.getSource().method_9207()))))
                .then(class_2170.method_9247("etat").executes(ctx -> {
                    // Two stores are read with the same method_5667 key: Renaissance.donnees for
                    // the rebirth count and MetiersMod.donnees for the job profile that
                    // Cycle.etatMetiers formats.
                    class_3222 joueur = ctx.getSource().method_9207();
                    Donnees.Joueur donnees = Renaissance.donnees.joueur(joueur.method_5667());
                    DonneesJoueurs.Profil profil = MetiersMod.donnees.profil(joueur.method_5667());
                    // The header shows the count over the configured maximum and the XP factor to
                    // two decimals. For example, a factor of 0.7 prints as ×0.70, or ×0,70 under a
                    // French default locale, because String.format uses the default locale.
                    ctx.getSource().method_9226(() -> class_2561.method_43470(
                            "Renaissances : " + donnees.renaissances + "/" + Renaissance.config.renaissancesMax
                                    + " · XP ×" + String.format("%.2f", Cycle.facteurXp(joueur))
                    ).method_27692(class_124.field_1065), false);
                    // Each line from etatMetiers gets field_1060 formatting when it starts with ✔
                    // and field_1080 otherwise, so the text itself decides the colour.
                    for (String ligne : Cycle.etatMetiers(profil)) {
                        ctx.getSource().method_9226(() -> class_2561.method_43470(ligne)
                                .method_27692(ligne.startsWith("✔") ? class_124.field_1060 : class_124.field_1080), false);
                    }
                    // A null refus means nothing blocks the fight, so the invitation to
                    // "/renaissance combat" is shown. Otherwise the refusal text replaces it in
                    // field_1054 formatting.
                    String refus = Cycle.refus(joueur);
                    ctx.getSource().method_9226(() -> class_2561.method_43470(
                            refus == null ? "Tu peux affronter le boss : /renaissance combat" : refus)
                            .method_27692(refus == null ? class_124.field_1060 : class_124.field_1054), false);
                    return 1;
                }))
                .then(class_2170.method_9247("classement").executes(ctx -> {
                    // The entries are copied into a new list, so removeIf and sort below reorder
                    // and filter the copy, never the stored map of players.
                    List<Map.Entry<?, Donnees.Joueur>> top = new ArrayList<>(Renaissance.donnees.joueurs.entrySet());
                    // Les débutants (0 renaissance) ne figurent pas au palmarès.
                    top.removeIf(e -> e.getValue().renaissances <= 0);
                    // The reversed comparator sorts in descending order, and List.sort is stable.
                    // Counts 3, 1, 3 in map order therefore become 3, 3, 1, with tied players kept
                    // in map iteration order.
                    top.sort(Comparator.comparingInt((Map.Entry<?, Donnees.Joueur> e) -> e.getValue().renaissances).reversed());
                    // With an empty list, only this message is sent; the loop below then has
                    // nothing to print.
                    if (top.isEmpty()) {
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Personne n'est encore renaît.")
                                .method_27692(class_124.field_1080), false);
                    }
                    int rang = 1;
                    for (var e : top) {
                        // The lambda needs an effectively final value, so the post-increment
                        // copies the current rank into r: 1 for the first entry, then 2, and so
                        // on.
                        int r = rang++;
                        ctx.getSource().method_9226(() -> class_2561.method_43470(r + ". " + e.getValue().nom + " — "
                                + e.getValue().renaissances + " ✦").method_27692(class_124.field_1065), false);
                        // The break comes after the tenth line is sent, so the ranking shows at
                        // most ten players even when more have rebirths.
                        if (r >= 10) {
                            break;
                        }
                    }
                    return 1;
                }))
                // ----- ADMINISTRATION (niveau 2) -----
                .then(class_2170.method_9247("admin").requires(s -> s.method_9259(2))
                        .then(class_2170.method_9247("cle")
                                .then(class_2170.method_9244("joueur", class_2186.method_9305())
                                        .then(class_2170.method_9244("rang", StringArgumentType.word())
                                                .executes(ctx -> donner(ctx, false, 1))
                                                .then(class_2170.method_9244("nombre", IntegerArgumentType.integer(1, 64))
                                                        .executes(ctx -> donner(ctx, false,
                                                                IntegerArgumentType.getInteger(ctx, "nombre")))))))
                        .then(class_2170.method_9247("caisse")
                                .then(class_2170.method_9244("joueur", class_2186.method_9305())
                                        .then(class_2170.method_9244("rang", StringArgumentType.word())
                                                .executes(ctx -> donner(ctx, true, 1))
                                                .then(class_2170.method_9244("nombre", IntegerArgumentType.integer(1, 64))
                                                        .executes(ctx -> donner(ctx, true,
                                                                IntegerArgumentType.getInteger(ctx, "nombre")))))))
                        .then(class_2170.method_9247("definir")
                                .then(class_2170.method_9244("joueur", class_2186.method_9305())
                                        .then(class_2170.method_9244("renaissances", IntegerArgumentType.integer(0, 5))
                                                .executes(ctx -> {
                                                    // The argument range caps the new count at 0 to 5.
                                                    // boss is cleared and refilled with 1..n, so setting
                                                    // 3 leaves exactly 1, 2, 3 and drops whatever was
                                                    // recorded before.
                                                    class_3222 cible = class_2186.method_9315(ctx, "joueur");
                                                    Donnees.Joueur donnees = Renaissance.donnees.joueur(cible.method_5667());
                                                    donnees.renaissances = IntegerArgumentType.getInteger(ctx, "renaissances");
                                                    donnees.boss.clear();
                                                    for (int i = 1; i <= donnees.renaissances; i++) {
                                                        donnees.boss.add(i);
                                                    }
                                                    // Both fields are set before marquer and
                                                    // Cycle.synchroniser run for the target, so neither
                                                    // call sees a half-updated record.
                                                    Renaissance.donnees.marquer();
                                                    Cycle.synchroniser(cible);
                                                    ctx.getSource().method_9226(() -> class_2561.method_43470(
                                                            "Renaissances de " + cible.method_7334().getName()
                                                                    + " : " + donnees.renaissances), true);
                                                    return 1;
                                                }))))
                        // Lance un combat de test contre le boss choisi.
                        .then(class_2170.method_9247("boss")
                                .then(class_2170.method_9244("numero", IntegerArgumentType.integer(1, 5))
                                        .executes(ctx -> resultat(ctx, Combat.lancerTest(
                                                ctx.getSource().method_9207(),
                                                IntegerArgumentType.getInteger(ctx, "numero"))))))
                        // Donne un cosmétique : /renaissance admin cosmetique <joueur> <id>
                        .then(class_2170.method_9247("cosmetique")
                                .then(class_2170.method_9244("joueur", class_2186.method_9305())
                                        .then(class_2170.method_9244("id", StringArgumentType.word())
                                                .executes(ctx -> {
                                                    var cible = class_2186.method_9315(ctx, "joueur");
                                                    String id = StringArgumentType.getString(ctx, "id");
                                                    // An unknown id is rejected with an error and result
                                                    // 0 before donner is reached, so Cosmetiques.donner
                                                    // only ever receives ids that trouver found.
                                                    if (Cosmetiques.trouver(id) == null) {
                                                        return resultat(ctx, "Cosmétique inconnu : " + id);
                                                    }
                                                    Cosmetiques.donner(cible, id);
                                                    // Success returns 1 without sending anything from
                                                    // this lambda; any message to the players comes from
                                                    // Cosmetiques.donner.
                                                    return 1;
                                                }))))
                        // Supprime l'attente après échec : /renaissance admin attente <joueur>
                        .then(class_2170.method_9247("attente")
                                .then(class_2170.method_9244("joueur", class_2186.method_9305())
                                        .executes(ctx -> {
                                            var cible = class_2186.method_9315(ctx, "joueur");
                                            Donnees.Joueur d = Renaissance.donnees.joueur(cible.method_5667());
                                            // Zero is the value written to lift the wait, followed
                                            // by marquer, as with the definir edit.
                                            d.echecJusque = 0;
                                            Renaissance.donnees.marquer();
                                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                                    "Attente supprimée pour " + cible.method_7334().getName()), true);
                                            return 1;
                                        })))
                        .then(class_2170.method_9247("recharger").executes(ctx -> {
                            // The shared config reference is replaced outright. charger applies
                            // corriger and rewrites the file, unless the file is unreadable, in
                            // which case it returns defaults and leaves the file as it is.
                            // Prix.reinitialiser runs only after the new config is in place.
                            Renaissance.config = Config.charger(FabricLoader.getInstance().getConfigDir().resolve("renaissance.json"));
                            Prix.reinitialiser();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Configuration rechargée."), true);
                            return 1;
                        }))));
    }

    /**
     * Shared by the cle and caisse branches. When nombre is omitted the caller passes 1; otherwise
     * the argument limits it to 1 to 64. The caisse flag selects both the item built and the
     * wording of the feedback.
     */
    private static int donner(CommandContext<class_2168> ctx, boolean caisse, int nombre)
            throws CommandSyntaxException {
        class_3222 joueur = class_2186.method_9315(ctx, "joueur");
        String rang = StringArgumentType.getString(ctx, "rang");
        // The rank is validated before any stack is built, so an unknown rank gives an error and
        // result 0 and the target receives nothing.
        if (!Objets.rangValide(rang)) {
            return resultat(ctx, "Rang inconnu (bois, fer, or, mythique).");
        }
        class_1799 stack = caisse ? Objets.caisse(rang, nombre) : Objets.cle(rang, nombre);
        // The stack is handed to the target's inventory through method_7398, and the confirmation
        // is sent afterwards without checking what that call did with it.
        joueur.method_31548().method_7398(stack);
        ctx.getSource().method_9226(() -> class_2561.method_43470("✔ " + nombre + " "
                + (caisse ? "caisse(s)" : "clé(s)") + " " + rang + " donnée(s) à "
                + joueur.method_7334().getName()), true);
        return 1;
    }

    /**
     * Reports a non-null message as an error through method_9213 and returns 0; null means success
     * and returns 1. The Combat commands pass their helper's return value straight through here.
     */
    private static int resultat(CommandContext<class_2168> ctx, String message) {
        if (message != null) {
            ctx.getSource().method_9213(class_2561.method_43470(message));
            return 0;
        }
        return 1;
    }
}
