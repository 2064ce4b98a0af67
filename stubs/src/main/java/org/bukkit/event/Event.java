package org.bukkit.event;

/**
 * Stand-in of the Bukkit API: an event that the plug-in manager hands to listeners.
 */
public abstract class Event {

    public abstract HandlerList getHandlers();
}
