package org.bukkit.inventory;

/**
 * Stand-in of the Bukkit API: what owns an inventory.
 */
public interface InventoryHolder {

    Inventory getInventory();
}
