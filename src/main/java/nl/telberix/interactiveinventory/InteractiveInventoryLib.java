/*
 * Wires the library's inventory listeners into a host plugin: it keeps the plugin passed in and,
 * when init is called, registers one click, close, drag and open listener under that plugin.
 */
package nl.telberix.interactiveinventory;

import nl.telberix.interactiveinventory.holders.base.listeners.BaseInventoryClickListener;
import nl.telberix.interactiveinventory.holders.base.listeners.BaseInventoryCloseListener;
import nl.telberix.interactiveinventory.holders.base.listeners.BaseInventoryDragListener;
import nl.telberix.interactiveinventory.holders.base.listeners.BaseInventoryOpenListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class InteractiveInventoryLib {

    private final JavaPlugin plugin;

    public InteractiveInventoryLib(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Each call creates and registers four new listener objects, so a second call adds a second
     * set alongside the first.
     */
    public void init() {
        Bukkit.getPluginManager().registerEvents(new BaseInventoryClickListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new BaseInventoryCloseListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new BaseInventoryDragListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new BaseInventoryOpenListener(), plugin);
    }
}
