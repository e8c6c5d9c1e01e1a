// Stand-in of the host.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;
}
