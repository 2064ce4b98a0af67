package nl.telberix.interactiveinventory.holders.update.builder;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * This is a class that builds the new updated inventory.
 */
public class UpdateInventoryBuilder {

    /**
     * This is a field that holds all the set items.
     */
    private final Map<Integer, ItemStack> items = new HashMap<>();

    /**
     * This is the field that holds the player.
     */
    @Getter
    private final Player player;

    /**
     * This is the field that holds the current view.
     */
    @Getter
    private final InventoryView view;

    /**
     * This is the constructor that creates a new builder.
     *
     * @param player the player.
     * @param inventoryView the view.
     */
    public UpdateInventoryBuilder(Player player, InventoryView inventoryView) {
        this.player = player;
        this.view = inventoryView;
    }

    /**
     * This is a function to set a new item the the items map.
     *
     * @param slot the slot where to place it.
     * @param itemStack the item.
     */
    public void setItem(int slot, ItemStack itemStack) {
        // A later call for the same slot replaces the earlier one. A null stored here clears that
        // slot when the inventory is built.
        this.items.put(slot, itemStack);
    }

    /**
     * This is a function to get the item on the given slot.
     *
     * @param slot the slot that has an item.
     * @return the item on the given slot.
     */
    public ItemStack getItem(int slot) {
        // Returns null both for a slot never set and for one set to null.
        return this.items.get(slot);
    }

    /**
     * This is a method to get all inventory slots.
     *
     * @return the inventory slots.
     */
    public int[] getInventorySlots() {
        // Slot numbers 0 to size-1 of the top inventory, e.g. 0..44 for a 45-slot menu.
        int[] slots = new int[this.view.getTopInventory().getSize()];
        for(int i = 0; i < this.view.getTopInventory().getSize(); i ++) slots[i] = i;
        return slots;
    }

    /**
     * This is a function to build and update the inventory.
     *
     * @param oldInventory the old inventory.
     * @return the updated inventory.
     */
    public Inventory buildUpdatedInventory(Inventory oldInventory) {
        // A scratch inventory with the player as holder and a fixed title. Callers read the result
        // back from it.
        Inventory inventory = Bukkit.createInventory(
                player,
                this.view.getTopInventory().getSize(),
                "Updated Inventory");

        // The old contents are copied first and the overrides applied after, so slots that were
        // never set keep their old items.
        for(int i = 0; i < oldInventory.getSize(); i ++) {
            inventory.setItem(i, oldInventory.getItem(i));
        }

        this.items.forEach(inventory::setItem);
        return inventory;
    }
}
