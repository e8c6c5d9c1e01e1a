package org.obdavo.artifactstoolsandweapons.entity.ai;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

import org.obdavo.artifactstoolsandweapons.entity.SkeletalMinionEntity;

/**
 * Counts a summoned ally's life; at its end a skeletal minion plays its death animation and any
 * other mob is removed. It claims no flags, so it runs beside every other goal.
 */
public class SummonedLifetimeGoal extends Goal {
    /** 60 seconds at 20 ticks per second. */
    public static final int LIFETIME_TICKS = 1200;

    private final Mob mob;
    /**
     * Kept only in this goal and never saved, so a mob whose goals are rebuilt starts its 1200
     * ticks again.
     */
    private int age;

    public SummonedLifetimeGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        // The goal keeps running for as long as this holds, since continuing uses the same test.
        return mob.isAlive();
    }

    /** Ticked every game tick, so the lifetime counts game ticks. */
    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        // The pre-increment makes age reach 1200 on the 1200th tick, so the end comes exactly 60
        // seconds after the goal starts.
        if (++age < LIFETIME_TICKS) {
            return;
        }
        if (mob instanceof SkeletalMinionEntity minion) {
            minion.beginDespawnAnimation();
        } else {
            // Discarding removes the mob without a death, so nothing drops.
            mob.discard();
        }
    }
}
