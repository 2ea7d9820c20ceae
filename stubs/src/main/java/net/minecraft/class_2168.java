/** Stand-in de Minecraft 1.21.1 : net.minecraft.server.command.ServerCommandSource (intermediary class_2168). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172, class_8839 {
    private static final SimpleCommandExceptionType JOUEUR_REQUIS =
            new SimpleCommandExceptionType(new LiteralMessage("Un joueur est requis pour exécuter cette commande ici"));

    private final MinecraftServer serveur;
    private final class_3222 joueur;
    private final String nom;
    private final int niveau;

    public class_2168(MinecraftServer serveur, class_3222 joueur, String nom, int niveau) {
        this.serveur = serveur;
        this.joueur = joueur;
        this.nom = nom;
        this.niveau = niveau;
    }

    public MinecraftServer serveur() {
        return serveur;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (joueur == null) throw JOUEUR_REQUIS.create();
        return joueur;
    }

    @Override
    public boolean method_9259(int n) {
        return niveau >= n;
    }

    /** Erreur en rouge, envoyée au joueur (ou affichée par la console). */
    public void method_9213(class_2561 message) {
        class_2561 rouge = message.method_27661().method_27692(class_124.field_1061);
        if (joueur != null) joueur.method_7353(rouge, false);
        else hote.Sortie.console(rouge.getString());
    }

    /** Retour au joueur ; s'il faut prévenir les opérateurs, ils reçoivent « [Nom : texte] ». */
    public void method_9226(Supplier<class_2561> message, boolean prevenirOps) {
        class_2561 texte = message.get();
        if (joueur != null) joueur.method_7353(texte, false);
        else hote.Sortie.console(texte.getString());
        // Unlike Minecraft's command source, this stub checks no game rule or silent flag before
        // sending. The notice to operators is a plain gray literal rather than Minecraft's gray
        // italic translated admin message.
        if (!prevenirOps || serveur == null) return;
        for (class_3222 op : serveur.method_3760().method_14571()) {
            if (op != joueur && serveur.estOp(op.nom())) {
                op.method_7353(class_2561.method_43470("[" + nom + " : " + texte.getString() + "]")
                        .method_27692(class_124.field_1080), false);
            }
        }
    }
}
