// Stand-in of the host.
package net.minecraft.world.entity;

/**
 * Only the hands here; Minecraft also has armour and body slots.
 */
public enum EquipmentSlot { MAINHAND, OFFHAND }
