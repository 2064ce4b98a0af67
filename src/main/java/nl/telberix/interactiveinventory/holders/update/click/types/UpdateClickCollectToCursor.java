package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * This is the click handle for the collect to cursor click type.
 */
public final class UpdateClickCollectToCursor implements UpdateInventoryClick {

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
        // Nothing can be collected without a clicked inventory and a cursor item.
        if(inventoryClickEvent.getClickedInventory() == null || inventoryClickEvent.getCursor() == null) return false;
        // Cloned so the running cursor total can change without touching the real cursor.
        ItemStack collectItem = inventoryClickEvent.getCursor().clone();
        boolean foundMatch = false;

        // Only top-inventory slots are scanned. Matching items in the player's own inventory are
        // not counted.
        for(int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
            ItemStack itemStack = inventoryClickEvent.getView().getTopInventory().getItem(updatedItemSlot);
            if(itemStack != null && itemStack.isSimilar(collectItem)) {
                foundMatch = true;

                // calculates the new cursor items and stack items.
                int amount = itemStack.getAmount() - (collectItem.getMaxStackSize() - collectItem.getAmount());

                // calculates the new amount of the cursor item.
                int newCursorAmount = Math.min(itemStack.getAmount() + collectItem.getAmount(), collectItem.getMaxStackSize());
                // Example with max stack 64: cursor 40 and slot 30 give cursor 64 and 6 left in
                // the slot. Cursor 40 and slot 10 give cursor 50 and amount -14, so the slot is
                // cleared.
                collectItem.setAmount(newCursorAmount);

                if(amount > 0) {
                    itemStack = itemStack.clone();
                    itemStack.setAmount(amount);
                    updateInventoryBuilder.setItem(updatedItemSlot, itemStack);
                } else {
                    updateInventoryBuilder.setItem(updatedItemSlot, null);
                }
            }

            // Scanning stops as soon as the cursor holds a full stack.
            if(collectItem.getAmount() >= collectItem.getMaxStackSize()) {
                return true;
            }
        }
        // If no slot matched, the click is reported as unhandled.
        return foundMatch;
    }
}
