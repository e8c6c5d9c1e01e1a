package org.obdavo.artifactstoolsandweapons.entity.ai;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.monster.Enemy;

import org.obdavo.artifactstoolsandweapons.registry.ModAttachments;

/**
 * Target goal of a summoned ally: the nearest living enemy in follow range, leaving out every ally
 * summoned by the same owner (skeletal minions included).
 */
public class AllyAttackHostilesGoal extends TargetGoal {

    public AllyAttackHostilesGoal(Mob mob) {
        // false: a target need not be in sight, so an enemy behind a wall can still be picked.
        super(mob, false);
    }

    @Override
    public boolean canUse() {
        // Null for a mob with no owner, in which case no ally is left out.
        UUID owner = mob.getData(ModAttachments.SUMMON_OWNER.get());
        // The follow range attribute. With 16, the box is a 32-block cube whose corners are up to
        // about 27.7 blocks away, so the distance test below trims it back to 16.
        double range = getFollowDistance();
        // The box is a cube; only those within the follow range itself are picked.
        targetMob = mob.level().getEntitiesOfClass(LivingEntity.class, mob.getBoundingBox().inflate(range),
                        entity -> entity != mob && entity.isAlive() && entity instanceof Enemy
                                && mob.distanceToSqr(entity) <= range * range
                                && (owner == null || !owner.equals(entity.getData(ModAttachments.SUMMON_OWNER.get()))))
                .stream()
                .min(Comparator.comparingDouble(mob::distanceToSqr))
                .orElse(null);
        // Only the choice is recorded in targetMob. With no enemy in range the goal does not
        // start.
        return targetMob != null;
    }
}
