package nl.telberix.interactiveinventory.holders.update.click;

import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;

import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * This is a interface for all the click handlers.
 */
public interface UpdateInventoryClick {

    /**
     * This is a implementation of a click handle.
     * This is a real click.
     *
     * @param inventoryClickEvent the event.
     * @param updateInventoryBuilder the updated inventory.
     *
     * @return if the case is handled.
     */
    boolean handleClick(InventoryClickEvent inventoryClickEvent,
                        UpdateInventoryBuilder updateInventoryBuilder);
}
