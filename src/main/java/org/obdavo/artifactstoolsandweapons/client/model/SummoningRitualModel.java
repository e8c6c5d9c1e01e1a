/*
 * Model of a flat, three-layer ritual circle that bobs and spins on a 3-second loop.
 * createBodyLayer defines a body root carrying three square, zero-height planes named middle,
 * letters and outer at slightly different heights on one 256x256 texture. The constructor looks
 * those parts up by the same names. setupAnim moves and rotates them from the entity's age, and
 * renderToBuffer draws the body, which carries the children with it.
 */
package org.obdavo.artifactstoolsandweapons.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class SummoningRitualModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("artifactstoolsandweapons", "summoning_ritual"), "main");

    private final ModelPart body;
    private final ModelPart middle;
    private final ModelPart letters;
    private final ModelPart outer;

    public SummoningRitualModel(ModelPart root) {
        // Each name must match one given in createBodyLayer, or the lookup fails when the model is
        // built.
        this.body = root.getChild("body");
        this.middle = body.getChild("middle");
        this.letters = body.getChild("letters");
        this.outer = body.getChild("outer");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        PartDefinition body = partdefinition.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.offset(0.0F, -15.0F, 0.0F));
        // Each plane's box starts at minus half its size, so it is centred on the body; for
        // example, 42.63 / 2 = 21.315.
        body.addOrReplaceChild("middle", CubeListBuilder.create().texOffs(7, 78).addBox(-21.315F, 0.0F, -21.315F, 42.63F, 0.0F, 42.63F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -2.085F, 0.0F));
        body.addOrReplaceChild("letters", CubeListBuilder.create().texOffs(18, 3).addBox(-36.015F, 0.0F, -36.015F, 72.03F, 0.0F, 72.03F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.855F, 0.0F));
        body.addOrReplaceChild("outer", CubeListBuilder.create().texOffs(-78, 133).addBox(-38.955F, 0.0F, -38.955F, 77.91F, 0.0F, 77.91F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 5.265F, 0.0F));

        return LayerDefinition.create(meshdefinition, 256, 256);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Converts ticks to seconds and loops every 3 s: ageInTicks 70 gives 3.5 % 3 = 0.5 s, so
        // phase = 0.1667.
        float time = (ageInTicks / 20.0F) % 3.0F;
        float phase = time / 3.0F;
        // One sine period per 3 s cycle, 3 units either side of the -15 base set in
        // createBodyLayer; at 0.75 s the sine is 1, so y = -12.
        this.body.y = -15.0F + Mth.sin(time * (float) Math.PI * 2.0F / 3.0F) * 3.0F;
        this.body.yRot = 0.0F;
        // Per cycle, middle turns twice, letters once the other way and outer once; whole turns
        // make the wrap at the end of each cycle seamless.
        this.middle.yRot = phase * (float) Math.PI * 2.0F * 2.0F;
        this.letters.yRot = -phase * (float) Math.PI * 2.0F;
        this.outer.yRot = phase * (float) Math.PI * 2.0F;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        // Rendering the body also renders its three child planes.
        this.body.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
