/*
 * Base for menu buttons: holds a slot, the displayed item and a random id made once per instance.
 * Subclasses build the item and handle clicks. setItemStack tags each stored item with that id
 * under the "button" key.
 */
package nl.telberix.interactiveinventory.holders.menu.buttons;

import java.util.UUID;

import nl.telberix.interactiveinventory.utils.ItemUtil;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public abstract class Button implements Cloneable {

    private final static String TAG_KEY = "button";

    private int slot;
    private ItemStack itemStack;
    private final String uniqueId;

    public Button(int slot) {
        this.uniqueId = UUID.randomUUID().toString();
        this.slot = slot;
    }

    public abstract ItemStack initializeItemStack();

    public abstract void onClickItem(InventoryClickEvent event);

    public int getSlot() {
        return slot;
    }

    public void setItemStack(ItemStack itemStack) {
        ItemUtil.setTagString(itemStack, TAG_KEY, uniqueId);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /**
     * Shallow copy moved to another slot. The copy shares the original's id and the same item
     * stack object.
     */
    public Button clone(int slot) {
        try {
            Button button = (Button) super.clone();
            button.slot = slot;
            return button;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    public String getUniqueId() {
        return uniqueId;
    }

}
