// Stand-in of the host: the game's text font.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;
}
