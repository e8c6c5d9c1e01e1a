// Stand-in of the host.
package net.minecraft.client.model.geom;

import java.util.*;

import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.*;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("No model part named " + name);
        return p;
    }

    // Offsets are in pixels, 16 to a block; each box gives its 8 corners.
    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        poseStack.pushPose();
        poseStack.translate(x / 16, y / 16, z / 16);
        poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        for (Cube c : cubes) {
            // Only eight bare corners per cube, ignoring light, overlay and color; vanilla emits a
            // textured quad per face.
            for (int i = 0; i < 8; i++) buffer.addVertex(poseStack.last(), c.corner(i, 0), c.corner(i, 1), c.corner(i, 2));
        }
        for (ModelPart child : children.values()) child.render(poseStack, buffer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    public record Cube(float[] min, float[] max) {
        // Bit k of i picks the far side on axis k.
        float corner(int i, int k) { return ((i >> k & 1) == 0 ? min : max)[k] / 16; }
    }
}
