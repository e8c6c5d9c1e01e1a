// Stand-in of the host.
package net.neoforged.bus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    static final Map<Object, Boolean> CANCELED = java.util.Collections.synchronizedMap(new WeakHashMap<>());
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(Map.entry(type, e -> listener.accept((T) e)));
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            m.setAccessible(true);
            Class<? extends Event> type = m.getParameterTypes()[0].asSubclass(Event.class);
            addListener(type, e -> {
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
        List<Map.Entry<Class<?>, Consumer<Event>>> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Map.Entry<Class<?>, Consumer<Event>> l : snapshot) {
            if (!l.getKey().isInstance(event)) continue;
            if (event instanceof ICancellableEvent c && c.isCanceled()) break;
            l.getValue().accept(event);
        }
        return event;
    }

}
