package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * Stand-in of the Bukkit API: an event on an open view.
 */
public abstract class InventoryEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final InventoryView view;

    protected InventoryEvent(InventoryView view) {
        this.view = view;
    }

    public InventoryView getView() {
        return view;
    }

    /**
     * The view's top inventory.
     */
    public Inventory getInventory() {
        return view.getTopInventory();
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
