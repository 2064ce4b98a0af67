/*
 * Predicts the top inventory after a click that lifts the whole stack from a slot. Every slot the
 * builder tracks gets its current item, except the clicked slot, which is recorded as empty.
 */
package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public final class UpdateClickPickupAll implements UpdateInventoryClick {
    @Override
    public boolean handleClick(InventoryClickEvent inventoryClickEvent, UpdateInventoryBuilder updateInventoryBuilder) {
        // This is a reference comparison with the view's top inventory. A click in the player's
        // own inventory, or one with no clicked inventory, records nothing and returns false.
        if (inventoryClickEvent.getClickedInventory() != inventoryClickEvent.getView().getTopInventory()) return false;

        Inventory inventory = inventoryClickEvent.getView().getTopInventory();

        for (int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
            if (updatedItemSlot == inventoryClickEvent.getSlot()) {
                updateInventoryBuilder.setItem(updatedItemSlot, null);
            } else {
                updateInventoryBuilder.setItem(updatedItemSlot, inventory.getItem(updatedItemSlot));
            }
        }

        return true;
    }
}
