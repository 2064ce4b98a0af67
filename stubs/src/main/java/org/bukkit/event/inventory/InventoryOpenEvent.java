package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Stand-in of the Bukkit API: fired when a player has opened a view.
 */
public class InventoryOpenEvent extends InventoryEvent {

    public InventoryOpenEvent(InventoryView view) {
        super(view);
    }
}
