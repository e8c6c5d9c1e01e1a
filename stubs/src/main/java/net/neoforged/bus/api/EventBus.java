// Stand-in of the host.
package net.neoforged.bus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    static final Map<Object, Boolean> CANCELED = java.util.Collections.synchronizedMap(new WeakHashMap<>());
    private final List<Listener> listeners = new ArrayList<>();

    /** Higher priorities run first; equal ones in the order they were added. */
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) { }

    @Override
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) { add(type, EventPriority.NORMAL, listener); }

    @SuppressWarnings("unchecked")
    private synchronized <T extends Event> void add(Class<T> type, EventPriority priority, Consumer<T> listener) {
        listeners.add(new Listener(type, priority, e -> listener.accept((T) e)));
        // Sorting by ordinal puts HIGH before NORMAL; NeoForge's bus has five priority levels.
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            m.setAccessible(true);
            Class<? extends Event> type = m.getParameterTypes()[0].asSubclass(Event.class);
            add(type, m.getAnnotation(SubscribeEvent.class).priority(), e -> {
                try {
                    m.invoke(isClass ? null : target, e);
                } catch (ReflectiveOperationException ex) {
                    Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                    if (cause instanceof RuntimeException re) throw re;
                    if (cause instanceof Error err) throw err;
                    throw new IllegalStateException(cause);
                }
            });
        }
    }

    @Override
    public <T extends Event> T post(T event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener l : snapshot) {
            if (!l.type().isInstance(event)) continue;
            // Stops at the first listener after a cancel; NeoForge still calls listeners that ask
            // to receive canceled events.
            if (event instanceof ICancellableEvent c && c.isCanceled()) break;
            l.call().accept(event);
        }
        return event;
    }

}
