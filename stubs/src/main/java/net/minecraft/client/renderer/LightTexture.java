// Stand-in of the host.
package net.minecraft.client.renderer;

public class LightTexture {
    // Level 15 of block light in the low bits and of sky light in the high bits.
    public static final int FULL_BRIGHT = 0xF000F0;
}
