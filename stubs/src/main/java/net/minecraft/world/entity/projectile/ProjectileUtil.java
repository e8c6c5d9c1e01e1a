// Stand-in of the host.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.*;

public final class ProjectileUtil {
    /**
     * Grows every box by a fixed 0.3 and has no case for an entity whose box already holds from.
     * The game's version grows by each entity's pick radius and counts such an entity as hit at
     * distance zero.
     */
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistSqr) {
        EntityHitResult best = null;
        double bestDist = maxDistSqr;
        for (Entity e : shooter.level().getEntities(shooter, box, filter)) {
            Optional<Vec3> hit = e.getBoundingBox().inflate(0.3).clip(from, to);
            if (hit.isPresent() && from.distanceToSqr(hit.get()) < bestDist) {
                bestDist = from.distanceToSqr(hit.get());
                best = new EntityHitResult(e, hit.get());
            }
        }
        return best;
    }

    public static HitResult getHitResultOnMoveVector(Projectile projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.position();
        Vec3 to = from.add(projectile.getDeltaMovement());
        HitResult block = projectile.level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (block.getType() != HitResult.Type.MISS) to = block.getLocation();
        EntityHitResult entity = getEntityHitResult(projectile, from, to,
                projectile.getBoundingBox().expandTowards(to.subtract(from)).inflate(1.0), filter, Double.MAX_VALUE);
        return entity != null ? entity : block;
    }
}
