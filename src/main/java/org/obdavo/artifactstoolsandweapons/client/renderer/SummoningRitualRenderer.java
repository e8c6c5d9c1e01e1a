package org.obdavo.artifactstoolsandweapons.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.obdavo.artifactstoolsandweapons.client.model.SummoningRitualModel;
import org.obdavo.artifactstoolsandweapons.entity.SummoningRitualEntity;

/**
 * Draws the ritual circle with {@link SummoningRitualModel}, animated by the entity's age alone.
 */
public class SummoningRitualRenderer extends EntityRenderer<SummoningRitualEntity> {
    /**
     * 256 by 256, the size the model's layer definition reads its texture offsets against.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
        "artifactstoolsandweapons", "textures/entity/summoning_ritual.png");

    /**
     * Baked once per renderer and shared by every ritual it draws.
     */
    private final SummoningRitualModel<SummoningRitualEntity> model;

    public SummoningRitualRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The layer must already be registered (see registerLayers), or baking it fails.
        this.model = new SummoningRitualModel<>(context.bakeLayer(SummoningRitualModel.LAYER_LOCATION));
    }

    @Override
    public void render(SummoningRitualEntity ritual, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Model space has y pointing down, so it is flipped as the game's mob renderers do; the
        // body's rest height of -15 pixels then sits 15/16 of a block above the ritual, and the
        // rings turn around the caster's legs.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        // Only the age drives the model; limb swing, head yaw and pitch mean nothing to a circle.
        this.model.setupAnim(ritual, 0.0F, 0.0F, ritual.tickCount + partialTick, 0.0F, 0.0F);
        // Cutout without culling, so the zero-height discs show from below as well as from above.
        VertexConsumer vertices = buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(ritual)));
        // Full-bright light, so the circle glows in the dark; a color of -1 is opaque white, no
        // tint.
        this.model.renderToBuffer(poseStack, vertices, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, -1);
        // The pop comes before super.render, so the name tag and other base drawing use the
        // unflipped pose.
        poseStack.popPose();
        super.render(ritual, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(SummoningRitualEntity ritual) {
        // Every ritual uses the same texture.
        return TEXTURE;
    }
}
