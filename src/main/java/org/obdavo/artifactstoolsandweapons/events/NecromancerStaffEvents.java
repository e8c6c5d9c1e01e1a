package org.obdavo.artifactstoolsandweapons.events;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.obdavo.artifactstoolsandweapons.item.NecromancerStaffItem;

/**
 * Server hooks of the necromancer's staff: queued bolt casts advance once per tick for each player,
 * and kills feed souls to the staff.
 */
@EventBusSubscriber(modid = "artifactstoolsandweapons")
public final class NecromancerStaffEvents {

    private NecromancerStaffEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Server only: client ticks never advance a queued cast.
        if (event.getEntity().level() instanceof ServerLevel level) {
            // Runs for every player every tick, whatever they hold; the staff logic decides
            // whether anything is queued.
            NecromancerStaffItem.tickProjectileCast(level, event.getEntity());
        }
    }

    /** A kill made by a player holding the staff in the main hand adds one soul to that staff. */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // getEntity is the responsible entity, so a player's projectile kill counts. A kill
        // credited to a minion does not.
        if (event.getSource().getEntity() instanceof Player killer
                && killer.getMainHandItem().getItem() instanceof NecromancerStaffItem) {
            // The soul goes to whatever staff is in the main hand when the victim dies.
            NecromancerStaffItem.addSoul(killer.getMainHandItem());
        }
    }
}
