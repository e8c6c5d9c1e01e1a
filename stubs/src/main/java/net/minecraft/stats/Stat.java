// Stand-in of the host: one statistic.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
