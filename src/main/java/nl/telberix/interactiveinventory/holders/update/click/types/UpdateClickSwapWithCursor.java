/*
 * Predicts the top inventory after a click that swaps the cursor with a slot's stack. Tracked
 * slots keep their current items, and the clicked slot takes the cursor stack.
 */
package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class UpdateClickSwapWithCursor implements UpdateInventoryClick {
    @Override
    public boolean handleClick(InventoryClickEvent inventoryClickEvent, UpdateInventoryBuilder updateInventoryBuilder) {
        if (inventoryClickEvent.getClickedInventory() != inventoryClickEvent.getView().getTopInventory()) return false;

        Inventory inventory = inventoryClickEvent.getView().getTopInventory();
        for (int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
            ItemStack itemStack = inventory.getItem(updatedItemSlot);
            // An empty clicked slot is recorded as it stands, still empty, rather than taking the
            // cursor.
            if (updatedItemSlot == inventoryClickEvent.getSlot() && itemStack != null) {
                // The cursor stack object is stored directly, without cloning.
                updateInventoryBuilder.setItem(updatedItemSlot, inventoryClickEvent.getCursor());
            } else {
                updateInventoryBuilder.setItem(updatedItemSlot, itemStack);
            }
        }

        return true;
    }
}
