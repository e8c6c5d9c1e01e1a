// Stand-in of the host.
package software.bernie.geckolib.renderer;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.*;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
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
            if (cubes == null) continue;
            for (JsonElement c : cubes) {
                // Only the eight corner positions are emitted, with no UV, color, light or normal,
                // unlike GeckoLib, which renders each cube's faces with full vertex data.
                for (int i = 0; i < 8; i++) vc.addVertex(poseStack.last(), corner(c, i, 0), corner(c, i, 1), corner(c, i, 2));
            }
        }
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    // Corner i of a cube: bit k of i picks the far side on axis k; pixels become blocks.
    private static float corner(JsonElement cube, int i, int k) {
        JsonObject c = cube.getAsJsonObject();
        return (c.getAsJsonArray("origin").get(k).getAsFloat() + (i >> k & 1) * c.getAsJsonArray("size").get(k).getAsFloat()) / 16;
    }
}
