/*
 * A cancellable Bukkit event that compares an inventory with its updated counterpart slot by slot
 * and exposes two maps keyed by slot: items that arrived and items that left. Both maps are
 * computed once in the constructor from the two inventories given there, so later changes to
 * either inventory are not reflected. A slot whose item was replaced by a different one shows up
 * in both maps, with the new stack incoming and the old stack outgoing.
 */
package nl.telberix.interactiveinventory.holders.update.events;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryUpdateEvent extends Event implements Cancellable {

    /**
     * Shared by every instance; Bukkit reads it through the static getHandlerList when listeners
     * register.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Inventory inventory;
    private final Inventory updatedInventory;
    private final Player player;
    private final Map<Integer, ItemStack> incomingUpdatedItems;
    private final Map<Integer, ItemStack> outgoingUpdatedItems;
    private boolean cancelled;

    public InventoryUpdateEvent(Inventory inventory, Inventory updatedInventory, Player player) {
        this.inventory = inventory;
        this.updatedInventory = updatedInventory;
        this.player = player;
        // Both maps are built after the inventory fields are set, since the builders read them.
        this.incomingUpdatedItems = initIncomingUpdatedItems();
        this.outgoingUpdatedItems = initOutgoingUpdatedItems();
    }

    private Map<Integer, ItemStack> initIncomingUpdatedItems() {
        Map<Integer, ItemStack> updatedItemMap = new HashMap<>();

        // Slots 0 to size minus one of the original inventory are read from both inventories.
        for (int slot = 0; slot < this.inventory.getSize(); slot++) {
            ItemStack oldItemStack = this.inventory.getItem(slot);
            ItemStack newItemStack = this.updatedInventory.getItem(slot);

            // isSimilar is false for a null argument, so inside this branch the new stack is not
            // null.
            if (oldItemStack != null && oldItemStack.isSimilar(newItemStack)) {
                // Накладываем доп. предметы в имеющийся стак
                if (oldItemStack.getAmount() != newItemStack.getAmount()) {
                    // Only growth counts here: old 10 and new 16 gives an incoming stack of 6,
                    // while a shrink is left to the outgoing map.
                    int differenceAmount = newItemStack.getAmount() - oldItemStack.getAmount();
                    if (differenceAmount > 0) {
                        ItemStack itemStack = newItemStack.clone();
                        itemStack.setAmount(differenceAmount);
                        updatedItemMap.put(slot, itemStack);
                    }
                }
            }
            // Новый предмет
            else if (oldItemStack == null && newItemStack != null) {
                // Whole stacks are stored as returned by getItem, without cloning.
                updatedItemMap.put(slot, newItemStack);
            }
            // Предмет заменился новым
            else if (newItemStack != null && !newItemStack.isSimilar(oldItemStack)) {
                updatedItemMap.put(slot, newItemStack);
            }
        }
        return updatedItemMap;
    }

    private Map<Integer, ItemStack> initOutgoingUpdatedItems() {
        Map<Integer, ItemStack> updatedItemMap = new HashMap<>();

        for (int slot = 0; slot < this.inventory.getSize(); slot++) {
            ItemStack oldItemStack = this.inventory.getItem(slot);
            ItemStack newItemStack = this.updatedInventory.getItem(slot);

            if (oldItemStack != null && oldItemStack.isSimilar(newItemStack)) {
                // Уменьшаем имеющийся стак
                if (oldItemStack.getAmount() != newItemStack.getAmount()) {
                    // Old 10 and new 4 gives an outgoing stack of 6, a copy of the new stack with
                    // that amount.
                    int differenceAmount = oldItemStack.getAmount() - newItemStack.getAmount();
                    if (differenceAmount > 0) {
                        ItemStack itemStack = newItemStack.clone();
                        itemStack.setAmount(differenceAmount);
                        updatedItemMap.put(slot, itemStack);
                    }
                }
            }
            // Убираем стек
            else if (newItemStack == null && oldItemStack != null) {
                updatedItemMap.put(slot, oldItemStack);
            }
            // Предмет заменился новым
            else if (oldItemStack != null && !oldItemStack.isSimilar(newItemStack)) {
                updatedItemMap.put(slot, oldItemStack);
            }
        }
        return updatedItemMap;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public Inventory getUpdatedInventory() {
        return this.updatedInventory;
    }

    public Player getPlayer() {
        return this.player;
    }

    public Map<Integer, ItemStack> getIncomingUpdatedItems() {
        // Returns the map built in the constructor itself, so a listener that edits it changes
        // what later listeners see.
        return this.incomingUpdatedItems;
    }

    public Map<Integer, ItemStack> getOutgoingUpdatedItems() {
        return this.outgoingUpdatedItems;
    }
}
