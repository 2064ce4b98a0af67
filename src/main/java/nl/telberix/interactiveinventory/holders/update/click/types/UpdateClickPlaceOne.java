/*
 * Predicts the top inventory after a click that drops a single item from the cursor. Tracked slots
 * keep their current items, and the clicked slot is recorded one item larger than before.
 */
package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class UpdateClickPlaceOne implements UpdateInventoryClick {
    @Override
    public boolean handleClick(InventoryClickEvent inventoryClickEvent, UpdateInventoryBuilder updateInventoryBuilder) {
        if (inventoryClickEvent.getClickedInventory() != inventoryClickEvent.getView().getTopInventory()) return false;

        Inventory inventory = inventoryClickEvent.getView().getTopInventory();
        // Without a cursor, the event is marked cancelled and the exception is thrown before any
        // slot is recorded.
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

            ItemStack item;
            if (itemStack == null) {
                // An empty slot gets a copy of the cursor trimmed to one item, so the cursor stack
                // itself is left unchanged.
                item = inventoryClickEvent.getCursor().clone();
                item.setAmount(1);
            } else {
                item = itemStack.clone();
                // An occupied slot grows by one, so 7 becomes 8, without looking at the cursor's
                // type.
                item.setAmount(item.getAmount() + 1);
            }
            updateInventoryBuilder.setItem(updatedItemSlot, item);
        }

        return true;
    }
}
