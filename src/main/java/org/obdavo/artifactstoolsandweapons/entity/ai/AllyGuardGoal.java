package org.obdavo.artifactstoolsandweapons.entity.ai;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;

import org.obdavo.artifactstoolsandweapons.registry.ModAttachments;

/**
 * Target goal of a guard ally: whoever last hurt the player who summoned it.
 */
public class AllyGuardGoal extends TargetGoal {

    public AllyGuardGoal(Mob mob) {
        // false: the owner's attacker need not be in sight.
        super(mob, false);
    }

    @Override
    public boolean canUse() {
        UUID ownerId = mob.getData(ModAttachments.SUMMON_OWNER.get());
        // The owner must be a player in this mob's own level; otherwise there is no target.
        Player owner = ownerId == null ? null : mob.level().getPlayerByUUID(ownerId);
        LivingEntity attacker = owner == null ? null : owner.getLastHurtByMob();
        // The guard never turns on itself or on another ally of the same owner.
        // Nor does it take an attacker beyond its follow range.
        if (attacker == null || !attacker.isAlive() || attacker == mob
                || ownerId.equals(attacker.getData(ModAttachments.SUMMON_OWNER.get()))
                || mob.distanceToSqr(attacker) > getFollowDistance() * getFollowDistance()) {
            return false;
        }
        targetMob = attacker;
        return true;
    }
}
