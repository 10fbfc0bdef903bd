// Stand-in for Fabric API's Event: only what Guard calls.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Callbacks in the order registered; the invoker combines them as the event's factory says. */
public class Event<T> {
    private final List<T> callbacks = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> factory) { invoker = factory.apply(callbacks); }

    public void register(T callback) { callbacks.add(callback); }
    public T invoker() { return invoker; }
}
