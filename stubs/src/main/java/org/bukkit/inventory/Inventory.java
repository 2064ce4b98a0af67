package org.bukkit.inventory;

/**
 * Stand-in of the Bukkit API: a held inventory that keeps one item per slot, null for an empty
 * one. setItem stores a copy, as the server does.
 */
public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null ? null : item.clone();
    }

    public ItemStack[] getContents() {
        return items.clone();
    }
}
