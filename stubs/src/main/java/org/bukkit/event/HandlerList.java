package org.bukkit.event;

/**
 * Stand-in of the Bukkit API: an event's list of handlers. The stand-in's plug-in manager keeps
 * the handlers itself, so this holds none.
 */
public class HandlerList {
}
