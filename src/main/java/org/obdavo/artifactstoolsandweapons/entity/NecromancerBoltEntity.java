/*
 * A player-fired magic projectile that hits the nearest valid living entity along its path, or
 * else the first block it meets. Constructors place it just below the owner's eye and give it a
 * fixed velocity. Each tick, the server checks the segment the bolt will cover; if nothing is hit,
 * the bolt moves and leaves a particle trail. An entity hit deals damage and, when a player's bolt
 * wounds an Enemy, calls NecromancerStaffItem to send that player's minions after it. Either kind
 * of hit ends in impact, which plays effects and removes the bolt; otherwise it expires after its
 * lifetime.
 */
package org.obdavo.artifactstoolsandweapons.entity;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.obdavo.artifactstoolsandweapons.item.NecromancerStaffItem;
import org.obdavo.artifactstoolsandweapons.registry.ModAttachments;
import org.obdavo.artifactstoolsandweapons.registry.ModEntities;
import org.obdavo.artifactstoolsandweapons.registry.ModItems;
import org.obdavo.artifactstoolsandweapons.registry.ModSounds;

public class NecromancerBoltEntity extends Projectile implements ItemSupplier {
    /**
     * The bolt is discarded on the first tick where tickCount exceeds 60, which is tick 61; with a
     * unit direction that is about 61 × 1.8 ≈ 110 blocks of range.
     */
    private static final int MAX_LIFETIME = 60;
    /**
     * Blocks per tick, multiplied into the direction vector, so a direction of length 1 gives
     * exactly this speed.
     */
    private static final double SPEED = 1.8;

    private float damage = 8.0F;
    private UUID ownerId;

    public NecromancerBoltEntity(EntityType<? extends NecromancerBoltEntity> type, Level level) {
        super(type, level);
        // Block and entity collision come from the tick's own ray and box tests, and the bolt
        // moves itself through setPos.
        this.noPhysics = true;
    }

    public NecromancerBoltEntity(Level level, Player owner, LivingEntity target) {
        // Aims from the owner's eye at the centre of the target's bounding box; normalising makes
        // the speed exactly SPEED.
        this(level, owner, target.getBoundingBox().getCenter().subtract(owner.getEyePosition()).normalize());
    }

    public NecromancerBoltEntity(Level level, Player owner, Vec3 direction) {
        this(level, owner, direction, 8.0F);
    }

    public NecromancerBoltEntity(Level level, Player owner, Vec3 direction, float damage) {
        this(ModEntities.NECROMANCER_BOLT.get(), level);
        this.ownerId = owner.getUUID();
        this.damage = damage;
        // getOwner later reads this, both to exclude the owner and its summons and to credit
        // damage to the player.
        setOwner(owner);

        // Spawned 0.1 blocks below the eye.
        Vec3 start = owner.getEyePosition().add(0.0, -0.1, 0.0);
        setPos(start);
        setDeltaMovement(direction.scale(SPEED));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public ItemStack getItem() {
        // ItemSupplier lets the bolt render as the ETERNAL_FLAME item; a new stack is built on
        // each call.
        return new ItemStack(ModItems.ETERNAL_FLAME.get());
    }

    @Override
    public void tick() {
        super.tick();

        Vec3 start = position();
        Vec3 motion = getDeltaMovement();
        // The bolt's position after this tick; the block ray and the entity sweep both cover start
        // to end.
        Vec3 end = start.add(motion);

        // Hits are resolved only on the server; on the client the bolt just advances along its
        // motion.
        if (!level().isClientSide) {
            BlockHitResult blockHit = level().clip(new ClipContext(start, end, ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, this));

            // The box is stretched along the path up to any block hit and widened by 0.35 so
            // targets grazed between ticks still count; only the nearest valid living entity is hit.
            List<Entity> hits = level().getEntities(this, getBoundingBox().expandTowards(blockHit.getLocation().subtract(start)).inflate(0.35), this::isValidTarget);
            // Sorting by squared distance from the start means the first living entity in the list
            // is the one closest along the path.
            hits.sort(Comparator.comparingDouble(entity -> entity.distanceToSqr(start)));
            for (Entity entity : hits) {
                if (entity instanceof LivingEntity target) {
                    hitEntity(target);
                    return;
                }
            }
            // Entities are checked before the block. The sweep box stops at the block hit point
            // plus 0.35, so an entity in front of a wall wins and one behind it is never found.
            if (blockHit.getType() != HitResult.Type.MISS) {
                impact(blockHit.getLocation());
                return;
            }
        }

        // No hit this tick, so the bolt advances its full motion.
        setPos(end);

        // On every other tick the server sends trail particles 0.18 of a tick's motion behind the
        // new position, about 0.32 blocks back at SPEED.
        if (!level().isClientSide && tickCount % 2 == 0 && level() instanceof ServerLevel serverLevel) {
            Vec3 trail = position().subtract(getDeltaMovement().scale(0.18));
            serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, trail.x, trail.y, trail.z,
                    1, 0.025, 0.025, 0.025, 0.002);
            serverLevel.sendParticles(ParticleTypes.SOUL, trail.x, trail.y, trail.z,
                    1, 0.035, 0.035, 0.035, 0.004);
        }

        // Checked after moving, so the bolt still travels on its last tick.
        if (tickCount > MAX_LIFETIME) {
            discard();
        }
    }

    /**
     * Rejects dead or non-living entities, the owner, and any entity whose SUMMON_OWNER attachment
     * equals the owner's UUID, so the owner's minions are spared. With no owner or no attachment,
     * the entity is a target.
     */
    private boolean isValidTarget(Entity entity) {
        if (!(entity instanceof LivingEntity living) || !living.isAlive()) {
            return false;
        }
        Entity owner = getOwner();
        if (entity == owner) {
            return false;
        }
        if (owner instanceof Player player && entity instanceof Player target && player == target) {
            return false;
        }
        UUID allyOwner = living.getData(ModAttachments.SUMMON_OWNER.get());
        return owner == null || allyOwner == null || !allyOwner.equals(owner.getUUID());
    }

    private void hitEntity(LivingEntity target) {
        Entity owner = getOwner();
        DamageSource source;
        if (owner instanceof Player player) {
            // Damage is credited to the owning player; with no player owner it falls back to
            // generic magic damage.
            source = level().damageSources().playerAttack(player);
        } else {
            source = level().damageSources().magic();
        }
        boolean damaged = target.hurt(source, damage);
        // Minions are only ordered in when hurt reports that damage was applied.
        if (damaged && owner instanceof Player player && target instanceof Enemy) {
            NecromancerStaffItem.commandMinionsToAttack(level(), player, target);
        }
        // Flags the target's motion so the knockback is sent to clients.
        target.hurtMarked = true;
        impact(target.position());
    }

    /**
     * Effects are centred half a block above the point. Passing a null player means every nearby
     * player hears the sound.
     */
    private void impact(Vec3 position) {
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, position.x, position.y + 0.5, position.z,
                    18, 0.35, 0.45, 0.35, 0.04);
            serverLevel.sendParticles(ParticleTypes.SOUL, position.x, position.y + 0.5, position.z,
                    10, 0.25, 0.35, 0.25, 0.04);
            serverLevel.playSound(null, position.x, position.y, position.z,
                    ModSounds.NECROMANCER_BOLT.get(), SoundSource.PLAYERS, 0.8F, 1.0F);
        }
        discard();
    }

    /**
     * Nothing is stored or restored, so a bolt reloaded from disk has the default 8 damage.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        // Uses the standard add-entity packet so clients create the bolt from its type, position
        // and motion.
        return new ClientboundAddEntityPacket(this, serverEntity);
    }

}
