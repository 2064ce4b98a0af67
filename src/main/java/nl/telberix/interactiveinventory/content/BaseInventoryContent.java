/*
 * Keeps a sparse slot-to-item map for building inventory contents, with helpers that scan slots 0
 * to size minus one to fill gaps or find the first gap.
 */
package nl.telberix.interactiveinventory.content;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class BaseInventoryContent {

    /**
     * Only slots that were set appear as keys; setItem does not check the slot against the size.
     */
    private final Map<Integer, ItemStack> contentMap = new HashMap<>();
    protected final int inventorySize;

    public BaseInventoryContent(int inventorySize) {
        this.inventorySize = inventorySize;
    }

    public void setItem(int slot, ItemStack itemStack) {
        contentMap.put(slot, itemStack);
    }

    public ItemStack getItem(int slot) {
        return contentMap.get(slot);
    }

    public Map<Integer, ItemStack> getContentMap() {
        return contentMap;
    }

    public void fillEmptySlotsWithItems(ItemStack itemStack) {
        for (int slot = 0; slot < inventorySize; slot++) {
            if (getItem(slot) == null) {
                setItem(slot, itemStack);
            }
        }
    }

    /**
     * A slot mapped to null counts as empty; returns -1 when all slots hold items, for example all
     * 27 slots of a 27-slot content.
     */
    public int firstEmpty() {
        for (int slot = 0; slot < inventorySize; slot++) {
            if (getItem(slot) == null) {
                return slot;
            }
        }

        return -1;
    }
}
