/*
 * Extends the vanilla wind charge with a fixed 4 points of thrown damage to the entity it hits.
 * The damage is dealt only on the server and only when the owner is a living entity. The normal
 * wind charge impact handling then runs as usual.
 */
package org.obdavo.artifactstoolsandweapons.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.windcharge.WindCharge;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Wind charge that also deals fixed impact damage to the entity it hits. */
public class ZaahenWindCharge extends WindCharge {
    private static final float IMPACT_DAMAGE = 4.0f;

    public ZaahenWindCharge(EntityType<? extends WindCharge> type, Level level) {
        super(type, level);
    }

    public ZaahenWindCharge(Player shooter, Level level, double x, double y, double z) {
        super(shooter, level, x, y, z);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // Without a living owner, for example when the owner is null, no extra damage is dealt,
        // but the wind burst still happens.
        if (getOwner() instanceof LivingEntity owner && !this.level().isClientSide) {
            result.getEntity().hurt(this.damageSources().thrown(this, owner), IMPACT_DAMAGE);
        }
        // The damage is applied before the parent's hit handling runs.
        super.onHitEntity(result);
    }
}
