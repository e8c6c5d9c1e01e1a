// Stand-in of the host.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only some colours, so ordinals differ from the game's enum.
     */
    DARK_PURPLE, GOLD, GRAY, DARK_GRAY, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE
}
