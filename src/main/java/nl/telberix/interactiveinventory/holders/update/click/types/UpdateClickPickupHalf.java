/*
 * Predicts the top inventory after a click that lifts half a stack. Each tracked slot gets its
 * current item, except the clicked slot, which keeps what stays behind after integer halving.
 */
package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class UpdateClickPickupHalf implements UpdateInventoryClick {
    @Override
    public boolean handleClick(InventoryClickEvent inventoryClickEvent, UpdateInventoryBuilder updateInventoryBuilder) {
        if (inventoryClickEvent.getClickedInventory() != inventoryClickEvent.getView().getTopInventory()) return false;

        Inventory inventory = inventoryClickEvent.getView().getTopInventory();

        for (int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
            ItemStack itemStack = inventory.getItem(updatedItemSlot);

            // An empty clicked slot falls through to the else branch and is recorded as empty.
            if (updatedItemSlot == inventoryClickEvent.getSlot() && itemStack != null) {
                // Integer division gives the part left in the slot: 5 leaves 2, and 1 leaves 0,
                // which records the slot as empty.
                int amount = itemStack.getAmount() / 2;
                if (amount == 0) {
                    updateInventoryBuilder.setItem(updatedItemSlot, null);
                } else {
                    // Cloned so the amount change does not touch the stack read from the
                    // inventory.
                    ItemStack item = itemStack.clone();
                    item.setAmount(amount);
                    updateInventoryBuilder.setItem(updatedItemSlot, item);
                }
            } else {
                updateInventoryBuilder.setItem(updatedItemSlot, itemStack);
            }
        }

        return true;
    }
}
