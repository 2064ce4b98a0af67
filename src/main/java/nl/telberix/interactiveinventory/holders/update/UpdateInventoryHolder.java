package nl.telberix.interactiveinventory.holders.update;

import java.util.Set;
import java.util.stream.Collectors;

import nl.telberix.interactiveinventory.InventoryPlugin;
import nl.telberix.interactiveinventory.holders.base.BaseInventoryHolder;
import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;
import nl.telberix.interactiveinventory.holders.update.events.InventoryUpdateEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * This is a abstract grouping class for every update inventory holders.
 */
public abstract class UpdateInventoryHolder extends BaseInventoryHolder {

    /**
     * This is the constructor to create a new
     * holder menu.
     *
     * @param title the title of the menu.
     * @param inventorySize the size of the menu.
     */
    public UpdateInventoryHolder(String title, int inventorySize) {
        super(title, inventorySize);
    }

    /**
     * The function to handle the inventory update event.
     */
    public abstract void onInventoryUpdate(InventoryUpdateEvent inventoryUpdateEvent);

    /**
     * The function to trigger the click event.
     *
     * @param event the inventory click event.
     */
    @Override
    public void onClick(InventoryClickEvent event) {
        // The holder comes from the view's top inventory rather than from this object, so the
        // update callback goes to the menu the player is looking at.
        InventoryHolder inventoryHolder = event.getView().getTopInventory().getHolder();
        if(!(inventoryHolder instanceof UpdateInventoryHolder)) return;
        UpdateInventoryHolder updateInventoryHolder = (UpdateInventoryHolder) inventoryHolder;

        InventoryAction action = event.getAction();
        UpdateInventoryBuilder inventoryBuilder = new UpdateInventoryBuilder((Player) event.getWhoClicked(), event.getView());

        // Handlers are looked up per action. An action with no handler, or a handler that returns
        // false, leaves the event untouched and fires no update.
        UpdateInventoryClick inventoryClick = InventoryPlugin.getInstance().getInventoryClickByAction(action);
        boolean handledClick = inventoryClick != null && inventoryClick.handleClick(event, inventoryBuilder);
        if(!handledClick) return;

        Inventory oldInventory = inventoryBuilder.getView().getTopInventory();
        // newInventory is a separate copy with the handler's changes applied. The live inventory
        // is only changed later by the scheduled copy.
        Inventory newInventory = inventoryBuilder.buildUpdatedInventory(oldInventory);

        boolean cancelled = this.handleUpdatedInventory(oldInventory, newInventory,
                updateInventoryHolder, (Player) event.getWhoClicked());
        // The click is cancelled only when the update event was cancelled.
        event.setCancelled(cancelled);
    }

    /**
     * The function to handle drag events.
     *
     * @param event the event.
     */
    @Override
    public void onDrag(InventoryDragEvent event) {
        // Drags already cancelled by another listener are skipped.
        if(event.isCancelled()) return;
        if(event.getInventory() == null) return;
        InventoryHolder inventoryHolder = event.getInventory().getHolder();
        if(!(inventoryHolder instanceof UpdateInventoryHolder)) return;
        UpdateInventoryHolder updateInventoryHolder = (UpdateInventoryHolder) inventoryHolder;
        UpdateInventoryBuilder updatedInventoryBuilder = new UpdateInventoryBuilder((Player) event.getWhoClicked(), event.getView());

        // Raw slots below the top inventory's size belong to the top inventory. A drag that lands
        // only in the player's own inventory ends here.
        Set<Integer> updatedItemSlots = event.getNewItems().keySet().stream().filter(slot -> slot < updateInventoryHolder.getInventorySize()).collect(Collectors.toSet());
        if(updatedItemSlots.isEmpty()) return;

        for(int slot : updatedItemSlots) {
            ItemStack itemStack = event.getNewItems().get(slot);
            updatedInventoryBuilder.setItem(slot, itemStack);
        }

        Inventory oldInventory = event.getView().getTopInventory();
        Inventory newInventory = updatedInventoryBuilder.buildUpdatedInventory(oldInventory);

        boolean cancelled = this.handleUpdatedInventory(oldInventory, newInventory,
                updateInventoryHolder, (Player) event.getWhoClicked());
        event.setCancelled(cancelled);
    }

    /**
     * This is the function to handle the updated inventory event.
     *
     * @param oldInventory the old inventory.
     * @param newInventory the new inventory.
     * @param updateInventoryHolder the inventory holder.
     * @param player the player.
     *
     * @return if to cancel the events.
     */
    private boolean handleUpdatedInventory(Inventory oldInventory, Inventory newInventory,
                                           UpdateInventoryHolder updateInventoryHolder, Player player) {
        // The holder's own callback runs before other listeners, so it sees the change first and
        // can cancel it.
        InventoryUpdateEvent inventoryUpdateEvent = new InventoryUpdateEvent(oldInventory, newInventory, player);
        updateInventoryHolder.onInventoryUpdate(inventoryUpdateEvent);
        Bukkit.getPluginManager().callEvent(inventoryUpdateEvent);

        if(!inventoryUpdateEvent.isCancelled()) {
            // The copy runs on the next tick, after the current click or drag has been processed.
            // Every slot is written back, unchanged ones too.
            Bukkit.getScheduler().runTask(InventoryPlugin.getInstance(), () -> {
                for(int i = 0; i < oldInventory.getSize(); i ++) {
                    oldInventory.setItem(i, newInventory.getItem(i));
                }
            });
        }
        return inventoryUpdateEvent.isCancelled();
    }
}
