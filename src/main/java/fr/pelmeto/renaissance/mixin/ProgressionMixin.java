package fr.pelmeto.renaissance.mixin;

import fr.pelmeto.metiers.Metier;
import fr.pelmeto.metiers.Progression;
import fr.pelmeto.renaissance.Cycle;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Multiplie l'XP gagnee par le facteur de cycle du joueur.
 * On relance l'XP augmentee puis on annule l'appel d'origine ; le drapeau
 * ren$entre evite de reappliquer le facteur lors de l'appel relance.
 */
@Mixin(value = Progression.class, remap = false)
public abstract class ProgressionMixin {

    @Unique
    private static boolean ren$entre = false;

    @Inject(method = "ajouterXp", at = @At("HEAD"), cancellable = true)
    private static void ren$xp(class_3222 joueur, Metier metier, int montant, boolean notifier, CallbackInfo ci) {
        if (ren$entre || montant <= 0) return;
        double f = Cycle.facteurXp(joueur);
        if (Math.abs(f - 1.0) < 1e-9) return;
        ren$entre = true;
        try {
            Progression.ajouterXp(joueur, metier, Math.max(1, (int) Math.round(montant * f)), notifier);
        } finally {
            ren$entre = false;
        }
        ci.cancel();
    }
}
