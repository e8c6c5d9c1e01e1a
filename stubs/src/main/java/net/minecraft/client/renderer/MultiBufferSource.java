// Stand-in of the host.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    // Counts the vertices it gets and draws nothing; a texture outside the atlases must exist.
    class BufferSource implements MultiBufferSource {
        public int vertices;

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            if (!type.texture().getPath().startsWith("textures/atlas/")) Minecraft.getInstance().getResourceManager().getResourceOrThrow(type.texture());
            return new VertexConsumer() {
                @Override public VertexConsumer addVertex(float x, float y, float z) { vertices++; return this; }
            };
        }
    }
}
