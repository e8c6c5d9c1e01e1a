/*
 * GeckoLib renderer for skeletal minions that uses SkeletalMinionGeoModel, so that model's fixed
 * assets drive all drawing, and sets the shadow radius to 0.35 blocks.
 */
package org.obdavo.artifactstoolsandweapons.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.obdavo.artifactstoolsandweapons.client.model.SkeletalMinionGeoModel;
import org.obdavo.artifactstoolsandweapons.entity.SkeletalMinionEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SkeletalMinionGeoRenderer extends GeoEntityRenderer<SkeletalMinionEntity> {
    public SkeletalMinionGeoRenderer(EntityRendererProvider.Context context) {
        super(context, new SkeletalMinionGeoModel());
        this.shadowRadius = 0.35f;
    }
}
