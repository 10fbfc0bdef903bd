// Stand-in for Forge's event bus: only what Guard and the stand-in game call.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    private record Listener(Object owner, Method method) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** Registers the object's @SubscribeEvent instance methods, each for the event type it takes. */
    public void register(Object owner) {
        for (Method method : owner.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                listeners.add(new Listener(owner, method));
            }
        }
    }

    /** Hands the event to the listeners of its type in order; a cancelled event goes no further. True when cancelled. */
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (event.isCanceled()) break;
            if (!listener.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method().invoke(listener.owner(), event);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
