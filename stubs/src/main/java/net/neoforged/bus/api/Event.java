// Stand-in of the host: the base of every event.
package net.neoforged.bus.api;

public abstract class Event {
}
