// Stand-in of the host.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.*;

public abstract class Entity implements IAttachmentHolder {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private RemovalReason removalReason;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private Component customName;
    private boolean shiftKeyDown;
    protected final SynchedEntityData entityData;
    protected final RandomSource random = RandomSource.create();
    protected boolean onGround;
    public int tickCount;
    public boolean noPhysics;
    public boolean hurtMarked;
    public boolean hasImpulse;
    public float fallDistance;
    public float yRotO;
    public float xRotO;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return level.damageSources(); }

    public void tick() { baseTick(); }

    public void baseTick() {
        // Gravity and movement run here for every non-projectile without noPhysics; the host's
        // baseTick does neither and leaves them to living-entity travel code.
        if (!noPhysics && !(this instanceof net.minecraft.world.entity.projectile.Projectile)) {
            move(deltaMovement.add(0, -0.08, 0));
        }
    }

    /** Moves by the vector, axis by axis, stopping at solid blocks; ground friction slows the slide. */
    public void move(Vec3 motion) {
        double x = motion.x, y = motion.y, z = motion.z;
        if (collides(getBoundingBox().move(new Vec3(0, y, 0)))) {
            if (y < 0) {
                onGround = true;
                // Rest exactly on the top of the block below.
                y = Math.floor(getY() + y) + 1 - getY();
                if (collides(getBoundingBox().move(new Vec3(0, y, 0)))) y = 0;
                fallDistance = 0;
            } else {
                y = 0;
            }
            motion = new Vec3(motion.x, 0, motion.z);
        } else {
            onGround = false;
            if (y < 0) fallDistance -= (float) y;
        }
        if (collides(getBoundingBox().move(new Vec3(x, y, 0)))) x = 0;
        if (collides(getBoundingBox().move(new Vec3(x, y, z)))) z = 0;
        setPos(getX() + x, getY() + y, getZ() + z);
        double friction = onGround ? 0.546 : 0.91;
        // Friction is applied inside move here; the host's move only zeroes blocked axes and
        // leaves friction (0.91 in air, 0.546 on ground) to travel.
        deltaMovement = new Vec3(motion.x * friction, motion.y * 0.98, motion.z * friction);
    }

    /**
     * Every motion-blocking block counts as a full cube here; the host collides with the actual
     * block shapes and steps up ledges.
     */
    private boolean collides(AABB box) {
        for (int bx = Mth.floor(box.minX); bx <= Mth.floor(box.maxX - 1.0E-7); bx++)
            for (int by = Mth.floor(box.minY); by <= Mth.floor(box.maxY - 1.0E-7); by++)
                for (int bz = Mth.floor(box.minZ); bz <= Mth.floor(box.maxZ - 1.0E-7); bz++)
                    if (level.getBlockState(new BlockPos(bx, by, bz)).blocksMotion()) return true;
        return false;
    }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public void setPos(Vec3 pos) { position = pos; }
    public void setPos(double x, double y, double z) { setPos(new Vec3(x, y, z)); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public void push(Vec3 v) {
        setDeltaMovement(deltaMovement.add(v));
        hasImpulse = true;
    }

    public float getYRot() { return yRot; }
    public void setYRot(float v) { yRot = v; }
    public float getXRot() { return xRot; }
    public void setXRot(float v) { xRot = v; }
    public void setYHeadRot(float v) { }
    public void setYBodyRot(float v) { }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public double getEyeY() { return getY() + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }

    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w);
    }

    /** The look direction from pitch and yaw; yaw 0 looks toward +Z. */
    public Vec3 getViewVector(float partialTick) {
        // partialTick is ignored, so there is no interpolation with the previous rotation as in
        // the host.
        float pitch = xRot * Mth.DEG_TO_RAD;
        float yaw = -yRot * Mth.DEG_TO_RAD;
        return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
    }

    public net.minecraft.world.phys.HitResult pick(double range, float partialTick, boolean fluids) {
        Vec3 eye = getEyePosition();
        // The fluids flag is ignored and fluids are never hit; the host uses Fluid.ANY when it is
        // true.
        return level.clip(new net.minecraft.world.level.ClipContext(eye, eye.add(getViewVector(partialTick).scale(range)),
                net.minecraft.world.level.ClipContext.Block.OUTLINE, net.minecraft.world.level.ClipContext.Fluid.NONE, this));
    }

    public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void discard() { remove(RemovalReason.DISCARDED); }

    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        stopRiding();
        new ArrayList<>(passengers).forEach(Entity::stopRiding);
        level.removeEntity(this);
    }

    public boolean hurt(DamageSource source, float amount) { return false; }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean isSpectator() { return false; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public boolean startRiding(Entity mount) {
        // Riding already means refusal here; the host first dismounts, then mounts the new
        // vehicle, and also runs its can-ride checks.
        if (mount == this || vehicle != null) return false;
        vehicle = mount;
        mount.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    public boolean isPassenger() { return vehicle != null; }
    public boolean isVehicle() { return !passengers.isEmpty(); }

    public void setCustomName(Component name) { customName = name; }
    public Component getName() { return customName != null ? customName : type.getDescription(); }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        // A missing attachment gets a fresh default on every call that is not stored, so changes
        // to it are lost; NeoForge stores the default on first access.
        return attachments.containsKey(type) ? (T) attachments.get(type) : type.createDefault();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T value) { return (T) attachments.put(type, value); }

    public boolean save(CompoundTag tag) {
        if (isRemoved() || isPassenger() || !type.canSerialize()) return false;
        tag.putString("id", type.getKey().toString());
        saveWithoutId(tag);
        return true;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // These flat keys differ from the host, which saves Pos, Motion and Rotation lists, so the
        // two formats are not interchangeable.
        tag.putDouble("X", getX());
        tag.putDouble("Y", getY());
        tag.putDouble("Z", getZ());
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        tag.putUUID("UUID", uuid);
        if (customName != null) tag.putString("CustomName", Component.Serializer.toJson(customName, level.registryAccess()));
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        moveTo(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        if (tag.contains("CustomName")) customName = Component.Serializer.fromJson(tag.getString("CustomName"), level.registryAccess());
        readAdditionalSaveData(tag);
    }

    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        return new ClientboundAddEntityPacket(this, serverEntity);
    }

    public enum RemovalReason { KILLED, DISCARDED }
}
