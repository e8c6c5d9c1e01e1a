// Stand-in of the host: a kind of damage.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
