// Stand-in of the host.
package net.neoforged.bus.api;

public abstract class Event {
}
