package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.UpdateInventoryHolder;
import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * This is the click handle for the hotbar move and read click type.
 */
public final class UpdateClickHotbarMoveAndRead implements UpdateInventoryClick {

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
        // Only the clicked slot is changed, and the built inventory records it as empty.
        updateInventoryBuilder.setItem(cursorSlot, null);
        return true;
    }
}
