// Stand-in of the host.
package net.minecraft.client.gui;

/**
 * Empty, unlike the game's Font, which measures text.
 */
public class Font {
}
