package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.UpdateInventoryHolder;
import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * This is the click handle for the hotbar swap click type.
 */
public final class UpdateClickHotbarSwap implements UpdateInventoryClick {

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
        // Only clicks in an inventory held by an UpdateInventoryHolder are handled.
        if(!(inventoryClickEvent.getClickedInventory().getHolder() instanceof UpdateInventoryHolder)) return false;
        int cursorSlot = inventoryClickEvent.getSlot();
        // The number key pressed, used as a slot index in the player's own inventory.
        int hotbarButtonSlot = inventoryClickEvent.getHotbarButton();

        ItemStack hotbarButtonItemStack = inventoryClickEvent.getWhoClicked().getInventory().getItem(hotbarButtonSlot);
        ItemStack cursorSlotItemStack = inventoryClickEvent.getClickedInventory().getItem(cursorSlot);

        // The clicked slot takes the hotbar item, or is recorded as empty when the hotbar slot is
        // empty. If both are empty, false is returned and no update fires.
        if(cursorSlotItemStack != null) {
            updateInventoryBuilder.setItem(cursorSlot, hotbarButtonItemStack);
            return true;
        } else if(hotbarButtonItemStack != null) {
            updateInventoryBuilder.setItem(cursorSlot, hotbarButtonItemStack);
            return true;
        }

        return false;
    }
}
