/*
 * Throws an item as a projectile that flies along the thrower's look direction, then steers back
 * to its owner and returns the item on arrival. Each tick first settles the heading: a straight
 * step while outbound, or a homing turn while returning. It then clips that step against blocks
 * and, on the server and only while outbound, sweeps for a living target. Hitting a block, hitting
 * a target or reaching the range sets the synced returning flag. The item goes back to the owner,
 * or is dropped where the slipper is when the owner is gone or not a player. The slipper's own
 * fields are not written to save data.
 */
package org.obdavo.artifactstoolsandweapons.entity;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.obdavo.artifactstoolsandweapons.registry.ModAttachments;
import org.obdavo.artifactstoolsandweapons.registry.ModEntities;

/** Thrown slipper that flies out and homes back to its owner like a boomerang. */
public class SlipperEntity extends Projectile implements ItemSupplier {

    /**
     * Synced so clients know whether the slipper is homing, and steer and render it the same way
     * the server does.
     */
    private static final EntityDataAccessor<Boolean>   DATA_RETURNING  =
            SynchedEntityData.defineId(SlipperEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Synced so the client, which never runs the throwing constructor, still has the stack to
     * render through getItem.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK =
            SynchedEntityData.defineId(SlipperEntity.class, EntityDataSerializers.ITEM_STACK);

    /**
     * The slipper counts as caught once it is within 1.5 blocks of the owner's mid-body point.
     */
    private static final double RETURN_PICKUP_DISTANCE = 1.5;
    /**
     * Each returning tick keeps 65% of the current heading and blends in 35% of the direction to
     * the owner. For example, flying east with the owner due north gives the normalized 0.65 east
     * plus 0.35 north, so the slipper curves around instead of snapping toward the owner.
     */
    private static final double HOMING_TURN_RATE = 0.35;
    /**
     * The slipper spawns inside the owner's eye-level box, so the owner is not a valid target for
     * the first 5 ticks.
     */
    private static final int IGNORE_OWNER_TICKS = 5;
    private static final int MAX_LIFETIME_TICKS = 400; // 20s safety net

    /**
     * This is the stack handed back on return. Only the throwing constructor sets it, so it stays
     * empty for instances built from the entity type alone.
     */
    private ItemStack pickupItemStack = ItemStack.EMPTY;
    private double damage = 4.0;
    private double maxRange = 12.0;
    private double returnSpeed = 1.2;
    /**
     * Sum of the outbound step lengths, compared against maxRange.
     */
    private double traveledDistance = 0.0;

    public SlipperEntity(EntityType<? extends SlipperEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Starts 0.1 below the owner's eyes and moves throwSpeed blocks per tick. With speed 1.5 and
     * range 12, for example, the slipper turns back on the eighth tick.
     */
    public SlipperEntity(Level level, LivingEntity owner, ItemStack pickupItemStack,
                         double damage, double maxRange, double throwSpeed, double returnSpeed) {
        this(ModEntities.SLIPPER.get(), level);
        setOwner(owner);
        this.pickupItemStack = pickupItemStack;
        this.entityData.set(DATA_ITEM_STACK, pickupItemStack);
        this.damage = damage;
        this.maxRange = maxRange;
        this.returnSpeed = returnSpeed;

        Vec3 look = owner.getViewVector(1.0F);
        this.setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        this.setDeltaMovement(look.scale(throwSpeed));
        // Copying the current rotation into the previous rotation keeps the first rendered frame
        // from interpolating from another angle.
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_RETURNING, false);
        builder.define(DATA_ITEM_STACK, ItemStack.EMPTY);
    }

    public boolean isReturning() { return this.entityData.get(DATA_RETURNING); }
    public void setReturning(boolean b) { this.entityData.set(DATA_RETURNING, b); }
    /**
     * Falls back to the local stack while the synced value is still empty.
     */
    @Override public ItemStack getItem() {
        ItemStack synced = this.entityData.get(DATA_ITEM_STACK);
        return synced.isEmpty() ? pickupItemStack : synced;
    }

    @Override
    public void tick() {
        super.tick();

        Entity owner = this.getOwner();
        Vec3 startPos = this.position();
        Vec3 motion = this.getDeltaMovement();
        // Read before a wall or the range turns it this tick.
        boolean outbound = !isReturning();

        if (isReturning()) {
            // A returning slipper whose owner is gone or dead drops its item. The drop happens
            // only on the server, while both sides discard the entity.
            if (owner == null || !owner.isAlive()) {
                if (!this.level().isClientSide) dropAtCurrentPosition();
                this.discard();
                return;
            }
            // Aims at the owner's feet plus half the eye height, roughly the middle of the body.
            Vec3 targetPos = owner.position().add(0.0, owner.getEyeHeight() * 0.5, 0.0);
            Vec3 toOwner = targetPos.subtract(startPos);
            double dist = toOwner.length();
            if (dist < RETURN_PICKUP_DISTANCE) {
                if (!this.level().isClientSide && owner instanceof LivingEntity livingOwner) {
                    returnToOwner(livingOwner);
                }
                this.discard();
                return;
            }
            Vec3 desiredDir = toOwner.normalize();
            // After a hit, motion is zero, so the heading falls back to pointing straight at the
            // owner.
            Vec3 currentDir = motion.lengthSqr() > 1.0E-5 ? motion.normalize() : desiredDir;
            Vec3 newDir = currentDir.scale(1.0 - HOMING_TURN_RATE).add(desiredDir.scale(HOMING_TURN_RATE)).normalize();
            // Return speed stays fixed at returnSpeed, however far away the owner is.
            motion = newDir.scale(returnSpeed);
        } else {
            traveledDistance += motion.length();
            // The turn is only flagged here, so this tick still moves outward and can still deal
            // damage.
            if (traveledDistance >= maxRange) setReturning(true);
        }

        Vec3 endPos = startPos.add(motion);

        // Only block colliders stop the step; fluids are ignored.
        BlockHitResult blockHit = this.level().clip(new ClipContext(
                startPos, endPos, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this));
        if (blockHit.getType() != HitResult.Type.MISS) {
            endPos = blockHit.getLocation();
            // Only an outbound slipper bounces. A returning one just stops at the hit point for
            // this tick and keeps homing on the next.
            if (!isReturning()) {
                setReturning(true);
                // Reversing the heading means the next tick's homing blend starts from a direction
                // pointing back out of the wall.
                motion = motion.scale(-1.0);
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                        SoundEvents.TRIDENT_HIT_GROUND, SoundSource.NEUTRAL, 0.8F, 1.2F);
            }
        }

        // Damage is server-only and only on the way out at the start of the tick, so the returning
        // slipper never hits anything, including the owner.
        if (!this.level().isClientSide && outbound) {
            // Box is stretched along the step travelled this tick and padded so targets crossed
            // mid-step are still found; the one nearest the step's start is reached first.
            AABB sweep = this.getBoundingBox().expandTowards(endPos.subtract(startPos)).inflate(0.3);
            // getEntities leaves the slipper itself out, and the filter admits living entities
            // only.
            List<Entity> candidates = this.level().getEntities(this, sweep, this::isValidSlipperTarget);
            // Sorting by squared distance from the step's start means the hit goes to the first
            // target the slipper reaches.
            candidates.sort(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(startPos)));
            for (Entity candidate : candidates) {
                if (candidate instanceof LivingEntity target) {
                    hitEntity(target, owner);
                    setReturning(true);
                    // The slipper halts where it is. The next tick's homing then takes the owner
                    // direction directly.
                    motion = Vec3.ZERO;
                    endPos = this.position();
                    break;
                }
            }
        }

        this.setDeltaMovement(motion);
        this.setPos(endPos.x, endPos.y, endPos.z);
        // Yaw is only recomputed while moving, so a stopped slipper keeps its last facing.
        if (motion.lengthSqr() > 1.0E-6) {
            this.setYRot((float) (Mth.atan2(motion.x, motion.z) * (180.0 / Math.PI)));
        }
        this.yRotO = this.getYRot();
        // The slipper spins 45 degrees of pitch per tick, one full turn every 8 ticks.
        this.setXRot(this.getXRot() + 45.0F);

        // Past 400 ticks, the server returns the item to a living owner or drops it, and both
        // sides discard the entity.
        if (this.tickCount > MAX_LIFETIME_TICKS) {
            if (!this.level().isClientSide) {
                if (owner instanceof LivingEntity livingOwner && owner.isAlive()) {
                    returnToOwner(livingOwner);
                } else {
                    dropAtCurrentPosition();
                }
            }
            this.discard();
        }
    }

    private boolean isValidSlipperTarget(Entity candidate) {
        if (!(candidate instanceof LivingEntity living)) return false;
        if (!living.isAlive() || candidate.isSpectator()) return false;
        Entity owner = this.getOwner();
        // A non-player owner becomes hittable after 5 ticks. A player owner is never hit, because
        // the next check excludes it.
        if (candidate == owner && this.tickCount < IGNORE_OWNER_TICKS) return false;
        if (owner instanceof Player ownerPlayer && candidate instanceof Player targetPlayer
                && ownerPlayer == targetPlayer) return false;
        // Entities whose summon-owner attachment matches the thrower's UUID are treated as allies
        // and skipped. A null attachment does not exclude them.
        UUID allyOwner = living.getData(ModAttachments.SUMMON_OWNER.get());
        if (owner != null && allyOwner != null && allyOwner.equals(owner.getUUID())) return false;
        return true;
    }

    private void hitEntity(LivingEntity target, Entity owner) {
        // Uses the trident damage type, with the slipper as the direct source and the owner as the
        // cause.
        DamageSource source = this.level().damageSources().source(
                DamageTypes.TRIDENT, this, owner);
        target.hurt(source, (float) damage);
        // Flags the target so its changed velocity is sent to clients.
        target.hurtMarked = true;
        this.level().playSound(null, target.getX(), target.getY(), target.getZ(),
                SoundEvents.PLAYER_ATTACK_KNOCKBACK, SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    /**
     * A player gets a copy of the stack, and anything the inventory cannot take is dropped at the
     * player. Any other owner gets the item dropped at the slipper's position instead.
     */
    private void returnToOwner(LivingEntity owner) {
        if (owner instanceof Player player) {
            ItemStack toGive = pickupItemStack.copy();
            if (!player.getInventory().add(toGive)) {
                player.drop(toGive, false);
            }
            this.level().playSound(null, owner.getX(), owner.getY(), owner.getZ(),
                    SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.5F, 1.4F);
        } else {
            dropAtCurrentPosition();
        }
    }

    private void dropAtCurrentPosition() {
        this.level().addFreshEntity(new ItemEntity(this.level(), this.getX(), this.getY(), this.getZ(),
                pickupItemStack.copy()));
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) { /* transient - don't persist */ }
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) { }

}
