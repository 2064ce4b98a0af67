package org.bukkit.event;

/**
 * Stand-in of the Bukkit API: an event that can be cancelled.
 */
public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
