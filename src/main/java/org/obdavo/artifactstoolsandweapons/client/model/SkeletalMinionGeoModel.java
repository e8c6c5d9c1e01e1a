/*
 * GeckoLib model that points every skeletal minion at one fixed geometry file, texture and
 * animation file in the artifactstoolsandweapons namespace. The entity argument is ignored by all
 * three getters, so every minion shares the same assets whatever its state. The paths are resolved
 * under that namespace's assets folder, so renaming a file there means changing the matching
 * constant here.
 */
package org.obdavo.artifactstoolsandweapons.client.model;

import net.minecraft.resources.ResourceLocation;

import org.obdavo.artifactstoolsandweapons.entity.SkeletalMinionEntity;

import software.bernie.geckolib.model.GeoModel;

public class SkeletalMinionGeoModel extends GeoModel<SkeletalMinionEntity> {
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath(
        "artifactstoolsandweapons", "geo/skeletal_minion.geo.json");
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
        "artifactstoolsandweapons", "textures/necromancer_texture/skeletal_minion.png");
    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath(
        "artifactstoolsandweapons", "animations/skeletal_minion.animation.json");

    @Override
    public ResourceLocation getModelResource(SkeletalMinionEntity entity) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(SkeletalMinionEntity entity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(SkeletalMinionEntity entity) {
        return ANIMATIONS;
    }
}
