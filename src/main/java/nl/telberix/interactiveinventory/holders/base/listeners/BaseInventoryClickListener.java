package nl.telberix.interactiveinventory.holders.base.listeners;

import nl.telberix.interactiveinventory.holders.base.BaseInventoryHolder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public class BaseInventoryClickListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onClick(InventoryClickEvent event) {
        // Clicks in either inventory of the view reach the holder on top, before any other
        // listener, so those see its cancel. Views without a BaseInventoryHolder on top are ignored.
        InventoryHolder inventoryHolder = event.getView().getTopInventory().getHolder();
        if (inventoryHolder instanceof BaseInventoryHolder) {
            BaseInventoryHolder menu = (BaseInventoryHolder) inventoryHolder;
            menu.onClick(event);
        }
    }
}
