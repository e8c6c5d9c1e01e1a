package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Sword that withers and blinds the target and gives the attacker glowing and regeneration.
 */
public class WitheringSwordItem extends SwordItem {

    // 9 segundos en ticks
    private static final int DURACION = 180;

    public WitheringSwordItem(Tier tier, Item.Properties properties) {
        // createToolProperties is passed in addition to the caller's properties.
        super(tier, properties, SwordItem.createToolProperties());
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Primero ejecuta el comportamiento base de la espada
        boolean resultado = super.hurtEnemy(stack, target, attacker);

        // Efectos sobre el enemigo: Wither V y Ceguera II
        target.addEffect(new MobEffectInstance(MobEffects.WITHER,     DURACION, 4, false, true, true));
        // Amplifiers are zero-based: 4 is level V and 1 is level II; all effects share the
        // 180-tick duration.
        target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, DURACION, 1, false, true, true));

        // Efectos sobre el jugador que ataca: Brillo y Regeneración II
        attacker.addEffect(new MobEffectInstance(MobEffects.GLOWING,     DURACION, 1, false, true, true));
        // Glowing also gets amplifier 1, though it has no stronger levels.
        attacker.addEffect(new MobEffectInstance(MobEffects.REGENERATION, DURACION, 1, false, true, true));

        // Effects are applied on every hit regardless of the base result, which is returned
        // unchanged.
        return resultado;
    }
}
