// Stand-in of the host.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
