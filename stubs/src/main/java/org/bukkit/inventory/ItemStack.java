/*
 * Unlike Bukkit, where setItemMeta(null) clears the meta, this stub's setItemMeta throws
 * NullPointerException on null, and its toString uses its own short format rather than Bukkit's.
 */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in of the Bukkit API: a stack of one item type, with a data value (such as a colour) and
 * a meta that getItemMeta and setItemMeta copy.
 */
public class ItemStack implements Cloneable {

    private final Material type;
    private final short durability;
    private int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta.clone();
        return true;
    }

    /**
     * All but the amount.
     */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && durability == other.durability && meta.equals(other.meta);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, durability, amount, meta);
    }

    @Override
    public String toString() {
        return type + ":" + durability + " x " + amount + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"");
    }
}
