// Stand-in of the host.
package net.minecraft.client.model.geom.builders;

import java.util.*;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    /**
     * Ignores the offset; vanilla keeps it to place each later cube's UVs.
     */
    public CubeListBuilder texOffs(int u, int v) { return this; }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, CubeDeformation def) {
        float g = def.grow();
        cubes.add(new ModelPart.Cube(new float[] {x - g, y - g, z - g}, new float[] {x + w + g, y + h + g, z + d + g}));
        return this;
    }
}
