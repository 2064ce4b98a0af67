/*
 * Predicts the top inventory after a click that places only part of the cursor onto an occupied
 * slot. Tracked slots keep their current items, and the clicked slot is recorded as filled to its
 * maximum stack size.
 */
package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class UpdateClickPlaceSome implements UpdateInventoryClick {
    @Override
    public boolean handleClick(InventoryClickEvent inventoryClickEvent, UpdateInventoryBuilder updateInventoryBuilder) {
        if (inventoryClickEvent.getClickedInventory() != inventoryClickEvent.getView().getTopInventory()) return false;

        Inventory inventory = inventoryClickEvent.getView().getTopInventory();
        // Both the cursor and the clicked slot's item must be present; otherwise the event is
        // cancelled and the exception message names both values.
        if (inventoryClickEvent.getCursor() == null || inventory.getItem(inventoryClickEvent.getSlot()) == null) {
            inventoryClickEvent.setCancelled(true);
            throw new NullPointerException("Cursor: " + inventoryClickEvent.getCursor() + ", Inv: " + inventory.getItem(inventoryClickEvent.getSlot()));
        }

        for (int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
            ItemStack itemStack = inventory.getItem(updatedItemSlot);

            if (updatedItemSlot == inventoryClickEvent.getSlot()) {
                // The check above guarantees this slot is not empty, so the clone cannot fail on
                // null.
                ItemStack item = itemStack.clone();
                // A stack of 40 whose type allows 64 is recorded as 64.
                item.setAmount(item.getMaxStackSize());
                updateInventoryBuilder.setItem(updatedItemSlot, item);
            } else {
                updateInventoryBuilder.setItem(updatedItemSlot, itemStack);
            }
        }

        return true;
    }
}
