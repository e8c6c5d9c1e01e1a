package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Sword that poisons the target and buffs the attacker on every hit.
 */
public class VenomousScytheItem extends SwordItem {

    // Duración en ticks para todos los efectos (9 segundos)
    private static final int DURACION = 180;

    public VenomousScytheItem(Tier tier, Item.Properties properties) {
        // createToolProperties is passed in addition to the caller's properties.
        super(tier, properties, SwordItem.createToolProperties());
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Primero ejecuta el comportamiento base de la espada
        boolean resultado = super.hurtEnemy(stack, target, attacker);

        // Efecto sobre el enemigo: Veneno V
        target.addEffect(new MobEffectInstance(MobEffects.POISON, DURACION, 4, false, true, true));

        // Efectos sobre el jugador que ataca
        attacker.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST,   DURACION, 1, false, true, true));
        // Amplifier 1 means level II for both strength and speed, each lasting 180 ticks like the
        // poison.
        attacker.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, DURACION, 1, false, true, true));

        // Effects are applied on every hit regardless of the base result, which is returned
        // unchanged.
        return resultado;
    }
}
