package org.bukkit.event.inventory;

import java.util.Map;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in of the Bukkit API: a drag that the host makes, with the new items by raw slot.
 */
public class InventoryDragEvent extends InventoryInteractEvent {

    private final Map<Integer, ItemStack> newItems;

    public InventoryDragEvent(InventoryView view, Map<Integer, ItemStack> newItems) {
        super(view);
        this.newItems = newItems;
    }

    public Map<Integer, ItemStack> getNewItems() {
        return newItems;
    }
}
