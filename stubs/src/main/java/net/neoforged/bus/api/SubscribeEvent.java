// Stand-in of the host.
package net.neoforged.bus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
    /**
     * Has no receiveCanceled flag, unlike NeoForge's, so canceled events reach no further
     * listener.
     */
    EventPriority priority() default EventPriority.NORMAL;
}
