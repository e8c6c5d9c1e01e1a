// Stand-in of the host.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 targetPos;
    private Entity targetEntity;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always true here; the game returns false when no path is found.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        targetPos = new Vec3(x, y, z);
        targetEntity = null;
        this.speed = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        targetEntity = entity;
        targetPos = entity.position();
        this.speed = speed;
        return true;
    }

    public void stop() {
        targetPos = null;
        targetEntity = null;
    }

    public boolean isDone() { return targetPos == null; }

    /**
     * Steps in a straight line, with none of the game's path-finding.
     */
    public void tick() {
        if (targetPos == null) return;
        if (targetEntity != null) targetPos = targetEntity.position();
        Vec3 to = targetPos.subtract(mob.position());
        double horizontal = Math.sqrt(to.x * to.x + to.z * to.z);
        // Arrived within half a block; the per-tick step is speed times the movement attribute.
        if (horizontal < 0.5) {
            stop();
            return;
        }
        double step = Math.min(horizontal, speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
        mob.setYRot((float) (Math.atan2(to.z, to.x) * 180.0 / Math.PI) - 90.0F);
        mob.move(new Vec3(to.x / horizontal * step, mob.getDeltaMovement().y - 0.08, to.z / horizontal * step));
    }
}
