// Stand-in of the host.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f())));

    public void pushPose() { poses.addLast(new Pose(new Matrix4f(last().pose))); }
    public void popPose() { poses.removeLast(); }
    public Pose last() { return poses.getLast(); }
    public boolean clear() { return poses.size() == 1; }
    public void translate(double x, double y, double z) { last().pose.translate((float) x, (float) y, (float) z); }
    public void scale(float x, float y, float z) { last().pose.scale(x, y, z); }
    public void mulPose(Quaternionf q) { last().pose.rotate(q); }

    /**
     * Unlike Minecraft's Pose, this holds no normal matrix.
     */
    public record Pose(Matrix4f pose) {
    }
}
