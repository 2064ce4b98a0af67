package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in of the Bukkit API: a human with its own inventory and at most one open view.
 */
public class HumanEntity implements InventoryHolder {

    private final PlayerInventory inventory = new PlayerInventory(this);
    private InventoryView openInventory;

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * The view opened last, or null when none is open.
     */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    /**
     * Closes the view already open, then opens the inventory on top of this human's own.
     */
    public InventoryView openInventory(Inventory top) {
        closeInventory();
        openInventory = new InventoryView(top, inventory, this);
        Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(openInventory));
        return openInventory;
    }

    public void closeInventory() {
        InventoryView view = openInventory;
        if (view == null) {
            return;
        }

        // Cleared first, so a listener may open another view while this one closes.
        openInventory = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
    }
}
