/*
 * Forwards Bukkit inventory close events to the BaseInventoryHolder that owns the view's top
 * inventory, so each menu can react to its own window closing.
 */
package nl.telberix.interactiveinventory.holders.base.listeners;

import nl.telberix.interactiveinventory.holders.base.BaseInventoryHolder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.InventoryHolder;

public class BaseInventoryCloseListener implements Listener {

    /**
     * LOWEST priority runs this handler before other listeners, so the menu sees the event first.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onClose(InventoryCloseEvent event) {
        InventoryHolder inventoryHolder = event.getView().getTopInventory().getHolder();
        if (inventoryHolder instanceof BaseInventoryHolder) {
            BaseInventoryHolder menu = (BaseInventoryHolder) inventoryHolder;
            menu.onClose(event);
        }
    }
}
