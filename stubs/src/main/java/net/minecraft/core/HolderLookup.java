// Stand-in of the host.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
