// Stand-in of the host.
package net.minecraft.sounds;

/**
 * Only three categories here; Minecraft's enum also has MASTER, MUSIC, BLOCKS, AMBIENT and more.
 */
public enum SoundSource { HOSTILE, NEUTRAL, PLAYERS }
