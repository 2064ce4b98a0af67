package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in of the Bukkit API: a click that the host makes. Raw slots number the top inventory
 * first, then the bottom one; any other raw slot is outside the window.
 */
public class InventoryClickEvent extends InventoryInteractEvent {

    private final InventoryAction action;
    private final ItemStack cursor;
    private final int hotbarKey;
    private final Inventory clickedInventory;
    private final int slot;

    /**
     * @param hotbarKey the number key pressed, 0 to 8, or -1 for none.
     */
    public InventoryClickEvent(InventoryView view, int rawSlot, InventoryAction action, ItemStack cursor,
                               int hotbarKey) {
        super(view);
        this.action = action;
        this.cursor = cursor;
        this.hotbarKey = hotbarKey;

        int topSize = view.getTopInventory().getSize();
        if (rawSlot >= 0 && rawSlot < topSize) {
            clickedInventory = view.getTopInventory();
            slot = rawSlot;
        } else if (rawSlot >= topSize && rawSlot < topSize + view.getBottomInventory().getSize()) {
            clickedInventory = view.getBottomInventory();
            slot = rawSlot - topSize;
        } else {
            clickedInventory = null;
            slot = rawSlot;
        }
    }

    /**
     * Null for a click outside the window.
     */
    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    /**
     * The index within the clicked inventory.
     */
    public int getSlot() {
        return slot;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public int getHotbarButton() {
        return hotbarKey;
    }
}
