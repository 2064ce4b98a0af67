/*
 * Forwards Bukkit inventory open events to the BaseInventoryHolder that owns the view's top
 * inventory, letting each menu react when it is opened.
 */
package nl.telberix.interactiveinventory.holders.base.listeners;

import nl.telberix.interactiveinventory.holders.base.BaseInventoryHolder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.InventoryHolder;

public class BaseInventoryOpenListener implements Listener {

    /**
     * LOWEST priority runs this handler before other listeners, so the menu acts on the event
     * first.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onOpen(InventoryOpenEvent event) {
        InventoryHolder inventoryHolder = event.getView().getTopInventory().getHolder();
        if (inventoryHolder instanceof BaseInventoryHolder) {
            BaseInventoryHolder menu = (BaseInventoryHolder) inventoryHolder;
            menu.onOpen(event);
        }
    }
}
