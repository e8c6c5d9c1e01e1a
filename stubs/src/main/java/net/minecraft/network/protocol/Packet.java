// Stand-in of the host: a network packet.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
