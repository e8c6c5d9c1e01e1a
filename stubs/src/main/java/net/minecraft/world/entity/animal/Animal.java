// Stand-in of the host.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.level.Level;

public abstract class Animal extends PathfinderMob {
    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() { goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0)); }
}
