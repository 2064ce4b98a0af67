package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * This is the click handle for the drop one slot click type.
 */
public final class UpdateClickDropOneSlot implements UpdateInventoryClick {

    /**
     * This is the implementation of the click handler.
     * This is a real click.
     *
     * @param inventoryClickEvent the event.
     * @param updateInventoryBuilder the updated inventory.
     *
     * @return if the case is handled.
     */
    @Override
    public boolean handleClick(InventoryClickEvent inventoryClickEvent,
                               UpdateInventoryBuilder updateInventoryBuilder) {
        // Drops from the player's own inventory are left to the server.
        if(inventoryClickEvent.getClickedInventory() != inventoryClickEvent.getView().getTopInventory()) {
            return false;
        }

        Inventory inventory = inventoryClickEvent.getView().getTopInventory();
        for(int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
            ItemStack itemStack = inventory.getItem(updatedItemSlot);

            if(updatedItemSlot == inventoryClickEvent.getSlot() && itemStack != null) {
                // Example: a stack of 5 becomes 4, and a stack of 1 leaves the slot empty.
                if(itemStack.getAmount() - 1 > 0) {
                    // Cloned so the live item keeps its amount until the scheduled copy runs.
                    ItemStack item = itemStack.clone();
                    item.setAmount(itemStack.getAmount() - 1);
                    updateInventoryBuilder.setItem(updatedItemSlot, item);
                } else {
                    updateInventoryBuilder.setItem(updatedItemSlot, null);
                }
            } else {
                // All other slots are written with their current items.
                updateInventoryBuilder.setItem(updatedItemSlot, itemStack);
            }
        }

        return true;
    }
}
