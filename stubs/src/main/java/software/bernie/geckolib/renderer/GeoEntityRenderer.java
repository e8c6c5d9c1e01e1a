// Stand-in of the host: draws a GeckoLib entity from its model file after running its animations.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Limb swing is 4 per block moved in a tick, capped at 1; under 0.15 counts as standing.
        float swing = (float) Math.min(1.0, entity.getDeltaMovement().horizontalDistance() * 4.0);
        model.handleAnimations(entity, entity.getId(), new AnimationState<>(entity, 0, swing, partialTick, swing >= 0.15F));
        VertexConsumer vc = buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity)));
        poseStack.pushPose();
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - entityYaw));
        for (JsonElement bone : model.getBones(entity)) {
            JsonArray cubes = bone.getAsJsonObject().getAsJsonArray("cubes");
            for (JsonElement c : cubes == null ? new JsonArray() : cubes) {
                float[] min = floats(c.getAsJsonObject(), "origin"), max = floats(c.getAsJsonObject(), "size");
                for (int k = 0; k < 3; k++) max[k] += min[k];
                ModelPart.Cube cube = new ModelPart.Cube(min, max);
                for (int i = 0; i < 8; i++) vc.addVertex(poseStack.last(), cube.corner(i, 0), cube.corner(i, 1), cube.corner(i, 2));
            }
        }
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    private static float[] floats(JsonObject o, String key) {
        JsonArray a = o.getAsJsonArray(key);
        return new float[] {a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat()};
    }
}
