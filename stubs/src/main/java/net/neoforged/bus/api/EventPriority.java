// Stand-in of the host.
package net.neoforged.bus.api;

/**
 * Two of NeoForge's five priorities, and declaration order sets run order.
 */
public enum EventPriority { HIGH, NORMAL }
