package org.bukkit.event;

/**
 * Stand-in of the Bukkit API: handlers run in this order, LOWEST first.
 */
public enum EventPriority {
    LOWEST,
    LOW,
    NORMAL,
    HIGH,
    HIGHEST,
    MONITOR
}
