/** Stand-in de Minecraft 1.21.1 : net.minecraft.server.network.ServerPlayerEntity (intermediary class_3222). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * Joueur du serveur : mode de jeu, liaison réseau, téléportation entre mondes, commandes de chat.
 * Tout ce qu'il reçoit est affiché « [Nom] texte » (ou « [Nom|canal] texte ») et gardé dans {@link #journal}.
 */
public class class_3222 extends class_1657 {
    public final class_3225 field_13974;
    public final class_3244 field_13987;
    /** Chaque ligne affichée pour ce joueur (message, barre, titre, écran…), en texte plat. */
    public final List<String> journal = new ArrayList<>();
    private final MinecraftServer serveur;

    public class_3222(MinecraftServer serveur, class_3218 monde, GameProfile profil) {
        super(monde, profil);
        this.serveur = serveur;
        this.field_13974 = new class_3225(this);
        this.field_13987 = new class_3244(serveur, this);
    }

    public String nom() {
        return method_7334().getName();
    }

    @Override
    public MinecraftServer method_5682() {
        return serveur;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    // ----- mode de jeu -----

    public boolean method_7336(class_1934 mode) {
        return field_13974.definir(mode);
    }

    @Override
    public boolean method_7337() {
        return field_13974.method_14257() == class_1934.field_9220;
    }

    @Override
    public boolean method_7325() {
        return field_13974.method_14257() == class_1934.field_9219;
    }

    // ----- déplacement -----

    /** Téléporte, au besoin dans un autre monde (le joueur y est inscrit, ENTITY_LOAD signalé). */
    public void method_14251(class_3218 monde, double x, double y, double z, float yaw, float pitch) {
        method_5808(x, y, z, yaw, pitch);
        class_1937 ancien = method_37908();
        if (monde != ancien) {
            if (ancien != null) ancien.retirer(this);
            monde.ajouter(this);
        }
    }

    // ----- ce que reçoit le joueur -----

    @Override
    public void method_7353(class_2561 message, boolean barre) {
        recevoir(barre ? "barre" : null, message.getString());
    }

    @Override
    public void recevoir(String canal, String texte) {
        hote.Sortie.joueur(nom(), canal, texte);
        journal.add(texte);
    }

    @Override
    protected void ecranOuvert() {
        hote.Ecrans.ouvert(this);
    }

    // ----- commandes -----

    /** Source de commande du joueur : niveau 4 s'il est opérateur, sinon 0. */
    public class_2168 source() {
        return new class_2168(serveur, this, nom(), serveur.estOp(nom()) ? 4 : 0);
    }

    /** Exécute une commande de chat (sans « / ») ; une erreur est envoyée au joueur. Renvoie le résultat (0 si échec). */
    public int commande(String ligne) {
        class_2168 source = source();
        try {
            return serveur.dispatcher().execute(ligne, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.method_9213(class_2561.method_43470("Une erreur inattendue est survenue pendant la commande : " + e));
        }
        return 0;
    }

    // ----- mort -----

    /** Un joueur ne disparaît pas : annonce, puis réapparition au point d'apparition du monde principal, PV pleins. */
    @Override
    protected void apresMort(class_1282 source) {
        class_1297 tueur = source.method_5529();
        serveur.method_3760().method_43514(class_2561.method_43470(nom() + " est mort"
                + (tueur != null && tueur != this ? " (tué par " + tueur.nomAffiche() + ")" : "") + "."), false);
        class_3218 principal = serveur.method_30002();
        class_2338 r = principal.method_43126();
        ressusciter();
        method_6012();
        method_5646();
        method_7344().method_7580(20);
        method_7344().method_7581(5f);
        field_6017 = 0f;
        method_18799(class_243.field_1353);
        method_14251(principal, r.method_10263() + 0.5, r.method_10264(), r.method_10260() + 0.5, 0f, 0f);
    }
}
