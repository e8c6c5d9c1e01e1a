/*
 * A summoned skeleton with GeckoLib animations whose stats grow with a souls count. It obeys move
 * and attack orders held in its command fields, and it can be launched at a target as an exploding
 * projectile. Lethal damage does not kill it. Instead hurt switches it into a despawn state that
 * turns off its AI, syncs a flag so clients play the death animation, and discards it once that
 * animation has run. launchAt freezes the AI and sets launchTarget; tick then runs tickLaunch each
 * tick, which moves the minion directly and ends in explodeAt. explodeAt damages the target and
 * nearby enemies, then removes the minion. The command goal is only added when installCommandGoal
 * is called.
 */
package org.obdavo.artifactstoolsandweapons.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.obdavo.artifactstoolsandweapons.entity.ai.AllyCommandGoal;
import org.obdavo.artifactstoolsandweapons.registry.ModAttachments;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A skeleton minion that follows move and attack commands and can be launched at a target,
 * exploding on impact.
 */
public class SkeletalMinionEntity extends Skeleton implements GeoEntity {
    /**
     * getSpawnProgress rises from 0 to 1 over these ticks, while movementAnimation holds the spawn
     * clip for 16 + 28 = 44 ticks.
     */
    private static final int SPAWN_ANIMATION_TICKS = 16;
    /**
     * Ticks from the start of despawning to discard; also the divisor in getDespawnProgress.
     */
    private static final int DEATH_ANIMATION_TICKS = 57;
    /** Synced, so the client's animation controllers see the death and the launch the server starts. */
    private static final EntityDataAccessor<Boolean> DATA_DESPAWNING =
            SynchedEntityData.defineId(SkeletalMinionEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Set when the minion is launched and read by the attack controller, which then loops the bite
     * until the minion is discarded.
     */
    private static final EntityDataAccessor<Boolean> DATA_LAUNCHED =
            SynchedEntityData.defineId(SkeletalMinionEntity.class, EntityDataSerializers.BOOLEAN);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation SPAWN = RawAnimation.begin().thenPlay("spawn");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlay("death");
    private static final RawAnimation BITE = RawAnimation.begin().thenPlay("bite");
    /**
     * Loops the same "bite" clip that BITE plays once.
     */
    private static final RawAnimation LAUNCH_BITE = RawAnimation.begin().thenLoop("bite");
    private static final RawAnimation LEFT_SWIPE = RawAnimation.begin().thenPlay("left_swipe");
    private static final RawAnimation RIGHT_SWIPE = RawAnimation.begin().thenPlay("right_swipe");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * -1 while alive. On a client the counter starts only once the synced despawn flag arrives.
     */
    private int despawnAnimationTicks = -1;
    private BlockPos commandPos;
    private LivingEntity commandTarget;
    /**
     * Non-null while launched. It drives tickLaunch and is always accepted by isExplosionVictim.
     */
    private LivingEntity launchTarget;
    private int launchTicks;
    /**
     * Ticks the minion hovers within reach of its target before it explodes.
     */
    private int impactDelayTicks;
    private float explosionDamage = 7.0F;
    private double combatSpeed = 1.05;
    private boolean wasSwinging;
    /**
     * Cycles through 0, 1 and 2 to choose bite, left swipe or right swipe.
     */
    private int attackVariant;

    public SkeletalMinionEntity(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
        // Starts every minion at rank-0 stats until applyProgression is called with a souls count.
        applyProgression(0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_DESPAWNING, false).define(DATA_LAUNCHED, false);
    }

    @Override
    public void tick() {
        // Zeroing velocity before super.tick stops vanilla movement from adding to the positions
        // tickLaunch sets.
        if (launchTarget != null) {
            setDeltaMovement(Vec3.ZERO);
        }
        super.tick();
        // Advances only when a swing starts, so successive swings play left swipe, right swipe,
        // bite, then repeat.
        if (swinging && !wasSwinging) {
            attackVariant = (attackVariant + 1) % 3;
        }
        wasSwinging = swinging;
        if (isDespawning()) {
            despawnAnimationTicks++;
            // Only the server discards; the removal then reaches clients.
            if (despawnAnimationTicks >= DEATH_ANIMATION_TICKS && !level().isClientSide) {
                discard();
            }
        }
        if (launchTarget != null) {
            tickLaunch();
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isDespawning()) {
            return false;
        }
        // A blow that would bring health to 0 or below starts the despawn instead, so vanilla
        // death never runs. For example, 5 health and 6 damage returns true with the minion at 1
        // health. On the client the call falls through to super.hurt.
        if (!level().isClientSide && getHealth() - amount <= 0.0F) {
            beginDespawnAnimation();
            setHealth(1.0F);
            setTarget(null);
            getNavigation().stop();
            setNoAi(true);
            return true;
        }

        return super.hurt(source, amount);
    }

    public void beginDespawnAnimation() {
        // Repeat calls do nothing, so the animation timer is never reset.
        if (despawnAnimationTicks < 0) {
            despawnAnimationTicks = 0;
            entityData.set(DATA_DESPAWNING, true);
            setTarget(null);
            getNavigation().stop();
            setNoAi(true);
        }
    }

    public boolean isDespawning() {
        // Checking the synced flag lets a client report despawning while its own counter is still
        // -1.
        return despawnAnimationTicks >= 0 || entityData.get(DATA_DESPAWNING);
    }

    @Override
    protected boolean isSunBurnTick() {
        // Always false, so the minion never burns in daylight.
        return false;
    }

    public void commandMoveTo(BlockPos pos) {
        // Move and attack orders exclude each other. Each order clears the other and stops the
        // current path.
        commandPos = pos.immutable();
        commandTarget = null;
        getNavigation().stop();
    }

    public void commandAttack(LivingEntity target) {
        commandTarget = target;
        commandPos = null;
        getNavigation().stop();
    }

    public boolean launchAt(LivingEntity target, int impactDelayTicks) {
        // Returns false without changes if the minion is despawning, already launched, or the
        // target is dead.
        if (isDespawning() || launchTarget != null || !target.isAlive()) return false;
        launchTarget = target;
        entityData.set(DATA_LAUNCHED, true);
        launchTicks = 0;
        this.impactDelayTicks = impactDelayTicks;
        commandPos = null;
        commandTarget = null;
        setTarget(null);
        getNavigation().stop();
        // With AI off, goals cannot fight the movement tickLaunch applies.
        setNoAi(true);
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.playSound(null, blockPosition(), SoundEvents.EVOKER_PREPARE_ATTACK, SoundSource.HOSTILE, 0.8F, 1.25F);
            serverLevel.sendParticles(ParticleTypes.SOUL, getX(), getY() + 0.8, getZ(),
                    8, 0.25, 0.35, 0.25, 0.04);
        }
        return true;
    }

    public void applyProgression(int souls) {
        // Rank is souls / 100, clamped to 0–5. For example, 250 souls gives rank 2: 28 health, 4
        // armor, 7 damage, 1.25 speed and 9 explosion damage. Negative souls give rank 0, and 900
        // give rank 5.
        int rank = Math.min(5, Math.max(0, souls) / 100);
        double[] health = {20.0, 24.0, 28.0, 34.0, 40.0, 46.0};
        double[] armor = {0.0, 2.0, 4.0, 6.0, 8.0, 10.0};
        double[] damage = {5.0, 6.0, 7.0, 8.5, 10.0, 12.0};
        double[] speed = {1.05, 1.15, 1.25, 1.35, 1.45, 1.55};
        float[] explosion = {7.0F, 8.0F, 9.0F, 10.0F, 11.0F, 12.0F};
        if (getAttribute(Attributes.MAX_HEALTH) != null) {
            getAttribute(Attributes.MAX_HEALTH).setBaseValue(health[rank]);
            // Also heals the minion to the new maximum.
            setHealth((float) health[rank]);
        }
        if (getAttribute(Attributes.ARMOR) != null) {
            getAttribute(Attributes.ARMOR).setBaseValue(armor[rank]);
        }
        if (getAttribute(Attributes.ATTACK_DAMAGE) != null) {
            getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(damage[rank]);
        }
        // Combat speed is a plain field rather than an attribute, exposed through getCombatSpeed.
        this.combatSpeed = speed[rank];
        this.explosionDamage = explosion[rank];
    }

    public double getCombatSpeed() {
        return combatSpeed;
    }

    private void tickLaunch() {
        // The post-increment means the rest of the method sees 1 on the first pass. If the target
        // is lost, or on the 62nd call, the minion explodes where it stands.
        if (launchTarget == null || !launchTarget.isAlive() || launchTicks++ > 60) {
            explodeAt(position());
            return;
        }
        Vec3 destination = launchTarget.getBoundingBox().getCenter();
        // Offset runs from the minion's mid-height to the target's centre.
        Vec3 offset = destination.subtract(position().add(0.0, getBbHeight() * 0.5, 0.0));
        double horizontalDistance = Math.sqrt(offset.x * offset.x + offset.z * offset.z);
        // Yaw comes from atan2(z, x) minus 90 degrees, and pitch is negated so a positive offset.y
        // tilts the minion up.
        setYRot(Mth.wrapDegrees((float) (Mth.atan2(offset.z, offset.x) * (180.0F / (float) Math.PI)) - 90.0F));
        setXRot(Mth.wrapDegrees((float) -(Mth.atan2(offset.y, horizontalDistance) * (180.0F / (float) Math.PI))));
        setYHeadRot(getYRot());
        setYBodyRot(getYRot());
        // Matching the previous rotations stops clients from interpolating from the old facing.
        yRotO = getYRot();
        xRotO = getXRot();
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, getX(), getY() + getBbHeight() * 0.5, getZ(),
                    2, 0.12, 0.16, 0.12, 0.015);
            serverLevel.sendParticles(ParticleTypes.SOUL, getX(), getY() + getBbHeight() * 0.5, getZ(),
                    1, 0.10, 0.12, 0.10, 0.01);
            if (launchTicks == 8) {
                serverLevel.playSound(null, blockPosition(), SoundEvents.EVOKER_PREPARE_ATTACK, SoundSource.HOSTILE, 0.65F, 1.55F);
            }
        }
        // 2.25 is 1.5 squared, so the minion counts as in reach within 1.5 blocks.
        if (offset.lengthSqr() <= 2.25) {
            // Post-decrement: a delay of 3 makes it wait 3 ticks in reach and explode on the 4th.
            if (impactDelayTicks-- > 0) {
                return;
            }
            explodeAt(destination);
        } else {
            // The first 8 ticks form a hop. It moves 0.38 blocks sideways per tick with vertical
            // steps 0.5, 0.4 … -0.2, a net rise of 1.2 blocks. After that it flies straight at the
            // target at 1.2 blocks per tick.
            if (launchTicks <= 8) {
                Vec3 horizontal = new Vec3(offset.x, 0.0, offset.z);
                // Skips normalising a near-zero vector when the target is straight above or below;
                // the tiny offset is then used unscaled.
                if (horizontal.lengthSqr() > 0.001) {
                    horizontal = horizontal.normalize().scale(0.38);
                }
                double verticalStep = 0.50 - (launchTicks - 1) * 0.10;
                setPos(getX() + horizontal.x, getY() + verticalStep, getZ() + horizontal.z);
            } else {
                Vec3 movement = offset.normalize().scale(1.20);
                setPos(getX() + movement.x, getY() + movement.y, getZ() + movement.z);
            }
            // Flags the movement for sending to clients.
            hasImpulse = true;
        }
    }

    private void explodeAt(Vec3 position) {
        if (level().isClientSide) return;
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER, position.x, position.y, position.z,
                    1, 0.0, 0.0, 0.0, 0.0);
            serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, position.x, position.y, position.z,
                    24, 0.60, 0.60, 0.60, 0.08);
            serverLevel.playSound(null, position.x, position.y, position.z,
                    SoundEvents.GENERIC_EXPLODE, SoundSource.HOSTILE, 1.0F, 1.15F);
        }
        // A cube extending 2.75 blocks each way, 5.5 blocks across.
        AABB area = new AABB(position, position).inflate(2.75);
        for (LivingEntity victim : level().getEntitiesOfClass(LivingEntity.class, area, this::isExplosionVictim)) {
            double distance = Math.sqrt(victim.distanceToSqr(position));
            // Damage is explosionDamage × (1 − d/3), with a floor of 3. For example, 9 explosion
            // damage gives 6 at d = 1, while d = 2.5 gives 1.5, which is raised to 3. The box
            // corners, at up to about 4.76 blocks, also take 3.
            float damage = (float) Math.max(3.0, explosionDamage * (1.0 - distance / 3.0));
            // Clearing invulnerability lets the blast land even on a victim hurt moments before.
            victim.invulnerableTime = 0;
            victim.hurt(level().damageSources().mobAttack(this), damage);
            Vec3 knockback = victim.position().subtract(position);
            // No push at the exact centre, where there is no direction. Otherwise it is 0.65
            // outward plus 0.25 up.
            if (knockback.lengthSqr() > 0.001) {
                victim.push(knockback.normalize().scale(0.65).add(0.0, 0.25, 0.0));
            }
        }
        // The explosion consumes the minion.
        discard();
    }

    /**
     * The launch target is always hit. Otherwise only living Enemy mobs qualify, minus those
     * sharing this minion's SUMMON_OWNER. Players, passive mobs and same-owner minions are spared,
     * while an unowned minion hits every enemy.
     */
    private boolean isExplosionVictim(LivingEntity victim) {
        if (!victim.isAlive() || victim == this) return false;
        if (victim == launchTarget) return true;
        if (!(victim instanceof Enemy)) return false;
        UUID owner = getData(ModAttachments.SUMMON_OWNER.get());
        UUID victimOwner = victim.getData(ModAttachments.SUMMON_OWNER.get());
        return owner == null || victimOwner == null || !owner.equals(victimOwner);
    }

    public void clearCommand() {
        commandPos = null;
        commandTarget = null;
    }

    public boolean hasCommand() {
        // A dead attack target no longer counts as a command, though the field keeps it until
        // cleared.
        return commandPos != null || (commandTarget != null && commandTarget.isAlive());
    }

    public BlockPos getCommandPos() {
        return commandPos;
    }

    public LivingEntity getCommandTarget() {
        return commandTarget;
    }

    public void installCommandGoal() {
        // Above the melee goal, so an order takes over mid-fight.
        this.goalSelector.addGoal(0, new AllyCommandGoal(this));
    }

    public float getSpawnProgress(float partialTick) {
        // For example, tick 8 with partial tick 0 gives 8/16 = 0.5.
        return Math.min(1.0F, (tickCount + partialTick) / SPAWN_ANIMATION_TICKS);
    }

    public float getDespawnProgress(float partialTick) {
        if (!isDespawning()) return 0.0F;
        // The partial tick smooths the value between ticks, capped at 1 when discard is due.
        return Math.min(1.0F, (despawnAnimationTicks + partialTick) / DEATH_ANIMATION_TICKS);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Movement blends over 5 ticks; the attack controller uses 0, so swings start at once.
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementAnimation));
        controllers.add(new AnimationController<>(this, "attack", 0, this::attackAnimation));
    }

    private <E extends SkeletalMinionEntity> PlayState movementAnimation(AnimationState<E> state) {
        if (isDespawning()) {
            return state.setAndContinue(DEATH);
        }
        if (tickCount < SPAWN_ANIMATION_TICKS + 28) {
            return state.setAndContinue(SPAWN);
        }
        return state.isMoving() ? state.setAndContinue(WALK) : state.setAndContinue(IDLE);
    }

    private <E extends SkeletalMinionEntity> PlayState attackAnimation(AnimationState<E> state) {
        // A launch overrides swings. With no swing under way the attack controller stops, leaving
        // movement to the other controller.
        if (entityData.get(DATA_LAUNCHED)) return state.setAndContinue(LAUNCH_BITE);
        if (getAttackAnim(state.getPartialTick()) <= 0.0F) return PlayState.STOP;
        // Variant 0 plays the bite.
        RawAnimation attack = switch (attackVariant) {
            case 1 -> LEFT_SWIPE;
            case 2 -> RIGHT_SWIPE;
            default -> BITE;
        };
        return state.setAndContinue(attack);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
