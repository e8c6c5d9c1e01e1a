// Stand-in of the host.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.getUUID();
    }

    public Entity getOwner() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        return ownerUUID == null ? null : level().getEntity(ownerUUID);
    }

    /** Sends it along the heading at the speed, turned aside at random; the spread grows with the inaccuracy. */
    public void shoot(double headingX, double headingY, double headingZ, float speed, float inaccuracy) {
        double spread = 0.0172275 * inaccuracy;
        Vec3 jitter = new Vec3(random.triangle(0.0, spread), random.triangle(0.0, spread), random.triangle(0.0, spread));
        Vec3 motion = new Vec3(headingX, headingY, headingZ).normalize().add(jitter).scale(speed);
        setDeltaMovement(motion);
        // It faces where it flies: yaw from the level heading, pitch from the climb.
        setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
        setXRot((float) Math.toDegrees(Math.atan2(motion.y, motion.horizontalDistance())));
    }

    /** Shoots along the look that the pitch and yaw give, the pitch raised by the offset for the climb. */
    public void shootFromRotation(Entity shooter, float pitch, float yaw, float pitchOffset, float speed, float inaccuracy) {
        // The shooter is ignored: unlike the game, its own motion is not added to the
        // projectile's.
        double yawRad = Math.toRadians(yaw), flat = Math.cos(Math.toRadians(pitch));
        shoot(-Math.sin(yawRad) * flat, -Math.sin(Math.toRadians(pitch + pitchOffset)), Math.cos(yawRad) * flat, speed, inaccuracy);
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult e) onHitEntity(e);
        else if (result instanceof BlockHitResult b) onHitBlock(b);
    }

    protected void onHitEntity(EntityHitResult result) { }

    protected void onHitBlock(BlockHitResult result) { }

    protected boolean canHitEntity(Entity target) {
        return target.isAlive() && !target.isSpectator() && target != getOwner();
    }
}
