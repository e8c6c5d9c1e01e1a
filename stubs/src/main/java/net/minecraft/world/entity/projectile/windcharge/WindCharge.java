// Stand-in of the host.
package net.minecraft.world.entity.projectile.windcharge;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class WindCharge extends Projectile {
    private static final double BURST_RADIUS = 1.2;

    public WindCharge(EntityType<? extends WindCharge> type, Level level) {
        super(type, level);
        noPhysics = true;
    }

    public WindCharge(Player shooter, Level level, double x, double y, double z) {
        this(EntityType.WIND_CHARGE, level);
        setOwner(shooter);
        setPos(x, y, z);
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
            if (hit.getType() != HitResult.Type.MISS) {
                onHit(hit);
                return;
            }
        }
        setPos(position().add(getDeltaMovement()));
        if (tickCount > 100) discard();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity owner = getOwner();
        result.getEntity().hurt(damageSources().windCharge(this, owner instanceof LivingEntity l ? l : null), 1.0F);
        burst(result.getLocation());
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (!(result instanceof EntityHitResult)) burst(result.getLocation());
    }

    /**
     * Pushes each living entity in a 2.4-block reach by a fixed amount and changes no blocks. The
     * game's burst is a radius-1.2 explosion whose knockback falls off with distance and which can
     * toggle doors, trapdoors and buttons.
     */
    private void burst(Vec3 at) {
        for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, new net.minecraft.world.phys.AABB(at, at).inflate(BURST_RADIUS * 2))) {
            Vec3 away = e.position().subtract(at).normalize();
            e.push(away.scale(1.1).add(0, 0.5, 0));
            e.hurtMarked = true;
        }
        if (level() instanceof ServerLevel sl) sl.sendParticles(ParticleTypes.GUST_EMITTER_SMALL, at.x, at.y, at.z, 1, 0, 0, 0, 0);
        level().playSound(null, at.x, at.y, at.z, SoundEvents.WIND_CHARGE_BURST, SoundSource.NEUTRAL, 1.0F, 1.0F);
        discard();
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { }
    @Override protected void addAdditionalSaveData(CompoundTag tag) { }
}
