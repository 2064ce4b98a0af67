package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in of the Bukkit API: queues tasks for the next tick, which the host advances with tick.
 */
public class BukkitScheduler {

    private List<Runnable> queued = new ArrayList<>();

    public void runTask(Plugin plugin, Runnable task) {
        queued.add(task);
    }

    /**
     * For the host only: runs the tasks queued before this tick; those they queue wait for the
     * next.
     */
    public void tick() {
        List<Runnable> due = queued;
        queued = new ArrayList<>();
        due.forEach(Runnable::run);
    }
}
