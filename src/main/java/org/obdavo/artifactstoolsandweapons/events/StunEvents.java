package org.obdavo.artifactstoolsandweapons.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.obdavo.artifactstoolsandweapons.registry.ModAttachments;

/**
 * Enforces the black sword's stun: each tick counts the stun and its cooldown down, and while
 * stunned an entity stays at its anchor and cannot move, attack, break blocks or use items.
 */
@EventBusSubscriber(modid = "artifactstoolsandweapons")
public final class StunEvents {

    private StunEvents() {}

    private static boolean isStunned(Entity entity) {
        // Only living entities count, so the stun attachment has no effect on any other entity.
        return entity instanceof LivingEntity && entity.getData(ModAttachments.STUN_TICKS) > 0;
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        // Server only: clients learn of the pinned position and velocity from the packets this
        // causes.
        if (entity.level().isClientSide || !(entity instanceof LivingEntity living)) {
            return;
        }
        // The cooldown counts down on every tick, stunned or not, and stops at 0.
        int cooldown = entity.getData(ModAttachments.STUN_COOLDOWN);
        if (cooldown > 0) {
            entity.setData(ModAttachments.STUN_COOLDOWN, cooldown - 1);
        }
        int stun = entity.getData(ModAttachments.STUN_TICKS);
        if (stun > 0) {
            // Whatever moved the entity this tick is undone, and it is sent back to clients. A
            // player's position comes from its client, so a player is teleported back instead.
            Vec3 anchor = entity.getData(ModAttachments.STUN_ANCHOR);
            if (entity instanceof ServerPlayer player) {
                // Rotation is kept, so a stunned player can still look around.
                player.connection.teleport(anchor.x, anchor.y, anchor.z, player.getYRot(), player.getXRot());
            } else {
                entity.setPos(anchor);
            }
            entity.setDeltaMovement(Vec3.ZERO);
            // A use begun before the stun ends here, so nothing it would release fires.
            living.stopUsingItem();
            // Makes the server send the zeroed velocity to clients, so knockback does not play out
            // on their side.
            entity.hurtMarked = true;
            if (entity instanceof Mob mob) {
                // Otherwise the mob would resume its old path the moment the stun ends.
                mob.getNavigation().stop();
            }
            // Decremented after the hold. A stun of 3 pins the entity on three ticks and frees it
            // on the fourth; the event checks read the same count in between.
            entity.setData(ModAttachments.STUN_TICKS, stun - 1);
        }
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        // Fired only for players' melee attacks.
        cancelIfStunned(event.getEntity(), event);
    }

    /** A stunned mob's hits are stopped here, its projectiles' too: the source names it as the attacker. */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Null for damage with no responsible entity, such as falls or fire.
        Entity attacker = event.getSource().getEntity();
        if (attacker != null) {
            cancelIfStunned(attacker, event);
        }
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        // Stops a stunned player from breaking blocks.
        cancelIfStunned(event.getPlayer(), event);
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        cancelIfStunned(event.getEntity(), event);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        cancelIfStunned(event.getEntity(), event);
    }

    /** Ahead of the capture bag's handler, so a stunned player captures nothing either. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        cancelIfStunned(event.getEntity(), event);
    }

    /**
     * Usable with any cancellable event. It does nothing unless the entity is living and has stun
     * ticks left.
     */
    private static void cancelIfStunned(Entity entity, ICancellableEvent event) {
        if (isStunned(entity)) {
            event.setCanceled(true);
        }
    }
}
