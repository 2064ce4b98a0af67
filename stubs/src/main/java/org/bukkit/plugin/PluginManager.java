/*
 * Unlike Bukkit, which logs a handler's exception and goes on to the next handler, callEvent here
 * rethrows it and skips the handlers still due.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Stand-in of the Bukkit API: hands each event to the registered handler methods that take it,
 * LOWEST priority first, in the order of registration within one priority.
 */
public class PluginManager {

    private final List<RegisteredHandler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit also registers non-public handler methods declared in the listener's class, but
        // this stub finds only public ones and ignores the plug-in argument.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler eventHandler = method.getAnnotation(EventHandler.class);
            if (eventHandler != null && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new RegisteredHandler(listener, method, eventHandler.priority()));
            }
        }
    }

    /**
     * A handler's exception reaches the caller, so the host sees it.
     */
    public void callEvent(Event event) {
        List<RegisteredHandler> called = new ArrayList<>();
        for (RegisteredHandler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                called.add(handler);
            }
        }
        called.sort(Comparator.comparing(handler -> handler.priority));

        for (RegisteredHandler handler : called) {
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class RegisteredHandler {

        private final Listener listener;
        private final Method method;
        private final EventPriority priority;

        private RegisteredHandler(Listener listener, Method method, EventPriority priority) {
            this.listener = listener;
            this.method = method;
            this.priority = priority;
        }
    }
}
