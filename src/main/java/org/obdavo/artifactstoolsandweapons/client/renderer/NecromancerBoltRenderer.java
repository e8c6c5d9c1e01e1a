/*
 * Renders a necromancer bolt as three billboarded copies of its item stack that overlap and pulse.
 * Each copy has its own scale, spin speed and direction, and a small depth offset, and is drawn
 * fully lit whatever the light at the bolt's position. The whole effect sits inside one pushed
 * pose, with each layer pushing its own pose so transforms do not stack.
 */
package org.obdavo.artifactstoolsandweapons.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;

import org.obdavo.artifactstoolsandweapons.entity.NecromancerBoltEntity;

public class NecromancerBoltRenderer extends EntityRenderer<NecromancerBoltEntity> {
    private final ItemRenderer itemRenderer;

    public NecromancerBoltRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(NecromancerBoltEntity bolt, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float age = bolt.tickCount + partialTick;
        // Pulse swings between 0.48 and 0.60 with a period of 2π/0.45, about 14 ticks; partialTick
        // keeps it smooth between ticks.
        float pulse = 0.54F + Mth.sin(age * 0.45F) * 0.06F;

        poseStack.pushPose();
        // Applying the camera orientation makes the layers always face the viewer.
        poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
        // Layer scales are 0.72, 1 and 1.22 times the pulse, with spin rates of 18, -26 and 12
        // degrees per tick, and depths of -0.015, 0 and 0.015 so the layers do not lie in the same
        // plane.
        renderLayer(bolt, poseStack, buffer, pulse * 0.72F, age * 18.0F, -0.015F);
        renderLayer(bolt, poseStack, buffer, pulse, -age * 26.0F + 45.0F, 0.0F);
        renderLayer(bolt, poseStack, buffer, pulse * 1.22F, age * 12.0F + 90.0F, 0.015F);
        poseStack.popPose();
        // Called after popPose so the base renderer gets the untransformed pose.
        super.render(bolt, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    private void renderLayer(NecromancerBoltEntity bolt, PoseStack poseStack, MultiBufferSource buffer,
                             float scale, float rotation, float depth) {
        poseStack.pushPose();
        poseStack.translate(0.0D, 0.0D, depth);
        poseStack.mulPose(Axis.ZP.rotationDegrees(rotation));
        // The Y tilt follows the spin at 0.35 of its angle, so the item wobbles as it turns.
        poseStack.mulPose(Axis.YP.rotationDegrees(rotation * 0.35F));
        poseStack.scale(scale, scale, scale);
        // FULL_BRIGHT replaces packedLight, so the bolt glows even in the dark; the entity id is
        // passed as the seed for the item render.
        itemRenderer.renderStatic(bolt.getItem(), ItemDisplayContext.GROUND, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY,
            poseStack, buffer, bolt.level(), bolt.getId());
        poseStack.popPose();
    }

    @Override
    public ResourceLocation getTextureLocation(NecromancerBoltEntity bolt) {
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
