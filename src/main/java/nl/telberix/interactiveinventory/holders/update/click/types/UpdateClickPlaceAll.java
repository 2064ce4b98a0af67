/*
 * Predicts the top inventory after a click that drops the whole cursor stack into a slot. Tracked
 * slots keep their current items, and the clicked slot gets either the cursor stack or its own
 * stack grown by the cursor amount.
 */
package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class UpdateClickPlaceAll implements UpdateInventoryClick {
    @Override
    public boolean handleClick(InventoryClickEvent inventoryClickEvent, UpdateInventoryBuilder updateInventoryBuilder) {
        if (inventoryClickEvent.getClickedInventory() != inventoryClickEvent.getView().getTopInventory()) return false;

        Inventory inventory = inventoryClickEvent.getView().getTopInventory();
        // A missing cursor marks the event cancelled before the exception is thrown, so no slot is
        // recorded.
        if (inventoryClickEvent.getCursor() == null) {
            inventoryClickEvent.setCancelled(true);
            throw new NullPointerException();
        }

        for (int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
            ItemStack itemStack = inventory.getItem(updatedItemSlot);

            if (updatedItemSlot != inventoryClickEvent.getSlot()) {
                updateInventoryBuilder.setItem(updatedItemSlot, itemStack);
                continue;
            }

            if (itemStack == null) {
                // An empty slot takes the cursor stack object itself, not a copy.
                updateInventoryBuilder.setItem(updatedItemSlot, inventoryClickEvent.getCursor());
            } else {
                ItemStack item = itemStack.clone();
                // Amounts are added with no limit applied here: 10 in the slot plus 5 on the
                // cursor gives 15.
                item.setAmount(item.getAmount() + inventoryClickEvent.getCursor().getAmount());
                updateInventoryBuilder.setItem(updatedItemSlot, item);
            }
        }

        return true;
    }
}
