package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in of the Bukkit API (not the real server): the one server of this process, with its
 * plug-in manager and scheduler.
 */
public final class Bukkit {

    private static PluginManager pluginManager = new PluginManager();
    private static BukkitScheduler scheduler = new BukkitScheduler();

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    /**
     * For the host only: drops every registered listener and queued task, as a restarted server
     * would.
     */
    public static void resetServer() {
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
    }
}
