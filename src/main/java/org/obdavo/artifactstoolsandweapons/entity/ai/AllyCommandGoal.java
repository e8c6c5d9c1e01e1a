package org.obdavo.artifactstoolsandweapons.entity.ai;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

import org.obdavo.artifactstoolsandweapons.entity.SkeletalMinionEntity;

/**
 * Carries out a minion's order. A move order walks to the ordered block at combat speed and is
 * cleared on arrival; an attack order sets the target and walks to it, after which the melee goal
 * does the fighting.
 */
public class AllyCommandGoal extends Goal {
    /** Within 1.5 blocks (squared 2.25) of the ordered block's centre counts as arrived. */
    private static final double ARRIVAL_DISTANCE_SQR = 2.25;

    private final SkeletalMinionEntity minion;

    public AllyCommandGoal(SkeletalMinionEntity minion) {
        this.minion = minion;
        // Claims MOVE and LOOK, so other goals that need movement or looking wait while an order
        // runs.
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // An attack order is finished here once its target is the minion's target.
        return minion.hasCommand()
                && (minion.getCommandPos() != null || minion.getTarget() != minion.getCommandTarget());
    }

    @Override
    public void tick() {
        // A null position means the order is an attack on getCommandTarget().
        BlockPos pos = minion.getCommandPos();
        if (pos == null) {
            // Repeated while the goal runs. Once the target matches, canUse turns false and the
            // melee goal takes over.
            minion.setTarget(minion.getCommandTarget());
            minion.getNavigation().moveTo(minion.getCommandTarget(), minion.getCombatSpeed());
            return;
        }
        // The distance is measured from the centre of the block's floor: 1.5 blocks in all three
        // axes, height included.
        if (minion.distanceToSqr(Vec3.atBottomCenterOf(pos)) <= ARRIVAL_DISTANCE_SQR) {
            minion.clearCommand();
            minion.getNavigation().stop();
        } else if (minion.getNavigation().isDone()) {
            // The 0.5 offsets aim at the block's centre, matching the arrival check.
            minion.getNavigation().moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, minion.getCombatSpeed());
        }
    }
}
