// Stand-in of the host.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

/**
 * Has no control-flag disabling, unlike the game's selector.
 */
public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    public void removeGoal(Goal goal) {
        goals.removeIf(w -> {
            if (w.getGoal() != goal) return false;
            if (w.running) goal.stop();
            w.running = false;
            return true;
        });
    }

    public Set<WrappedGoal> getAvailableGoals() { return goals; }

    public void tick() {
        // Sorts by priority before choosing, while the game walks goals in insertion order.
        List<WrappedGoal> sorted = new ArrayList<>(goals);
        sorted.sort(Comparator.comparingInt(WrappedGoal::getPriority));
        for (WrappedGoal w : sorted) {
            if (w.running && !w.getGoal().canContinueToUse()) {
                w.running = false;
                w.getGoal().stop();
            }
        }
        for (WrappedGoal w : sorted) {
            if (w.running || !canStart(w, sorted) || !w.getGoal().canUse()) continue;
            for (WrappedGoal other : sorted) {
                if (other.running && shares(w, other)) {
                    other.running = false;
                    other.getGoal().stop();
                }
            }
            w.running = true;
            w.getGoal().start();
        }
        tickRunningGoals(true);
    }

    /** Ticks the running goals: all of them, or only those that ask to be ticked every game tick. */
    public void tickRunningGoals(boolean all) {
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.running && (all || w.getGoal().requiresUpdateEveryTick())) w.getGoal().tick();
        }
    }

    /** A goal may start when every running goal sharing a flag is less important and interruptable. */
    private static boolean canStart(WrappedGoal w, List<WrappedGoal> all) {
        for (WrappedGoal other : all) {
            if (other.running && shares(w, other)
                    && (other.getPriority() <= w.getPriority() || !other.getGoal().isInterruptable())) return false;
        }
        return true;
    }

    private static boolean shares(WrappedGoal a, WrappedGoal b) {
        for (Goal.Flag f : a.getGoal().getFlags()) if (b.getGoal().getFlags().contains(f)) return true;
        return false;
    }
}
