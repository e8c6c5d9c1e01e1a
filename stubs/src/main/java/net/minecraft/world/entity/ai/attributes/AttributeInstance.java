// Stand-in of the host.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double v) { baseValue = v; }

    /** Adds the ADD_VALUE amounts, then scales by the base and total multipliers, as the game orders them. */
    public static double compute(double base, Collection<AttributeModifier> mods) {
        List<AttributeModifier> list = new ArrayList<>(mods);
        double v = base;
        for (AttributeModifier m : list) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) v += m.amount();
        double total = v;
        for (AttributeModifier m : list) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) total += v * m.amount();
        for (AttributeModifier m : list) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) total *= 1.0 + m.amount();
        // Not clamped to a range, unlike the game.
        return total;
    }
}
