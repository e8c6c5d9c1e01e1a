// Stand-in of the host.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    // v = 10 is the row with no red hurt tint; u = 0 is no white flash.
    public static final int NO_OVERLAY = 10 << 16;
}
