/*
 * Forwards Bukkit inventory drag events to the BaseInventoryHolder that owns the view's top
 * inventory, so a menu can govern drags in its window.
 */
package nl.telberix.interactiveinventory.holders.base.listeners;

import nl.telberix.interactiveinventory.holders.base.BaseInventoryHolder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.InventoryHolder;

public class BaseInventoryDragListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onDrag(InventoryDragEvent event) {
        // The top inventory is checked, so a drag that touches only the player's own inventory
        // below an open menu still reaches the menu.
        InventoryHolder inventoryHolder = event.getView().getTopInventory().getHolder();
        if (inventoryHolder instanceof BaseInventoryHolder) {
            BaseInventoryHolder menu = (BaseInventoryHolder) inventoryHolder;
            menu.onDrag(event);
        }
    }
}
