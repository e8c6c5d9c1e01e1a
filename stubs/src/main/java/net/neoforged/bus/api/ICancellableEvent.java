// Stand-in of the host.
package net.neoforged.bus.api;

public interface ICancellableEvent {
    default void setCanceled(boolean canceled) { EventBus.CANCELED.put(this, canceled); }
    default boolean isCanceled() { return EventBus.CANCELED.getOrDefault(this, false); }
}
