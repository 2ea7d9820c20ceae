package fr.pelmeto.renaissance.mixin;

import fr.pelmeto.metiers.DonneesJoueurs;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.renaissance.ProfilDuck;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Injecte les champs Renaissance dans le Profil de metiers.
 * - n / titre : cycle atteint et titre choisi
 * - niveau() : renvoie le niveau maximal des qu'un cycle est atteint
 */
@Mixin(value = DonneesJoueurs.Profil.class, remap = false)
public abstract class ProfilMixin implements ProfilDuck {

    @Unique
    private int ren$n = 0;
    @Unique
    private String ren$titre = "";

    @Override public int ren$getN() { return this.ren$n; }
    @Override public void ren$setN(int n) { this.ren$n = n; }
    @Override public String ren$getTitre() { return this.ren$titre; }
    @Override public void ren$setTitre(String t) { this.ren$titre = (t == null ? "" : t); }

    /** Tout metier est considere au niveau maximal une fois un cycle atteint. */
    @Inject(method = "niveau", at = @At("HEAD"), cancellable = true)
    private void ren$niveau(String metier, CallbackInfoReturnable<Integer> cir) {
        if (this.ren$n > 0) {
            cir.setReturnValue(MetiersMod.config.niveauMax);
        }
    }
}
