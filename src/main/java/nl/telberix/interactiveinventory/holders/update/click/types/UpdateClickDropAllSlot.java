package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * This is the click handle for the drop all slot click type.
 */
public final class UpdateClickDropAllSlot implements UpdateInventoryClick {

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
        // Every top slot is written to the builder: the clicked one as null, the rest with their
        // current items.
        for(int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
            ItemStack itemStack = inventory.getItem(updatedItemSlot);

            // getSlot() is the index within the clicked inventory. That is the top inventory here,
            // so it matches the builder's slot numbers.
            if(updatedItemSlot == inventoryClickEvent.getSlot() && itemStack != null) {
                updateInventoryBuilder.setItem(updatedItemSlot, null);
            } else {
                updateInventoryBuilder.setItem(updatedItemSlot, itemStack);
            }
        }

        return true;
    }
}
