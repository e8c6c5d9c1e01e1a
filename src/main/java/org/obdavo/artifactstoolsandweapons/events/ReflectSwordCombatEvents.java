package org.obdavo.artifactstoolsandweapons.events;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.obdavo.artifactstoolsandweapons.item.ReflectSwordItem;

/**
 * Charges the reflect sword with the damage its holder takes, and makes its melee hit deal exactly
 * the stored charge.
 */
@EventBusSubscriber(modid = "artifactstoolsandweapons")
public final class ReflectSwordCombatEvents {

    private ReflectSwordCombatEvents() {}

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // A melee hit with the sword deals its charge, 0 when uncharged, and empties it.
        if (event.getSource().is(DamageTypes.PLAYER_ATTACK) && event.getSource().getDirectEntity() instanceof Player attacker) {
            ItemStack weapon = attacker.getMainHandItem();
            if (weapon.getItem() instanceof ReflectSwordItem) {
                // This replaces the swing's computed damage entirely, attribute and enchantment
                // bonuses included.
                event.setAmount(ReflectSwordItem.getStoredDamage(weapon));
                ReflectSwordItem.setStoredDamage(weapon, 0.0f);
            }
        }
    }

    /** Damage taken while the sword is in the main hand is added to its charge, up to the cap. */
    @SubscribeEvent
    public static void onDamageTaken(LivingDamageEvent.Post event) {
        if (event.getEntity() instanceof Player victim && victim.getMainHandItem().getItem() instanceof ReflectSwordItem) {
            // getNewDamage is the damage actually dealt after reductions, from any source, falls
            // and fire included.
            ReflectSwordItem.addStoredDamage(victim.getMainHandItem(), event.getNewDamage());
        }
    }
}
