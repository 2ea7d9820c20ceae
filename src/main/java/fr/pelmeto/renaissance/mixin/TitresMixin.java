package fr.pelmeto.renaissance.mixin;

import fr.pelmeto.metiers.DonneesJoueurs;
import fr.pelmeto.metiers.Titres;
import fr.pelmeto.renaissance.Cosmetiques;
import fr.pelmeto.renaissance.ProfilDuck;

import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Preserve le titre de metier tout en y accolant devant le prefixe
 * Renaissance (cycle et titre choisi), s'il y en a un.
 */
@Mixin(value = Titres.class, remap = false)
public abstract class TitresMixin {

    @Inject(method = "texte", at = @At("RETURN"), cancellable = true)
    private static void ren$texte(DonneesJoueurs.Profil profil,
                                  CallbackInfoReturnable<class_5250> cir) {
        // Casting through Object is needed because Profil only implements ProfilDuck once the
        // mixin is applied at runtime.
        ProfilDuck duck = (ProfilDuck) (Object) profil;
        class_5250 prefixe = Cosmetiques.prefixe(duck.ren$getN(), duck.ren$getTitre());
        // With no Renaissance prefix, the job title is returned unchanged.
        if (prefixe == null) return;
        class_5250 titre = cir.getReturnValue();
        // The prefix becomes the returned text, with the job title after it; a null title leaves
        // the prefix alone.
        if (titre != null) prefixe.method_10852(titre);
        cir.setReturnValue(prefixe);
    }
}
