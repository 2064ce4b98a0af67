/*
 * Acts as the Bukkit InventoryHolder for a custom inventory and declares the hooks subclasses fill
 * in for content and for click, drag, close and open events. build must run before open or
 * getInventory: it creates the Bukkit inventory with this object as holder, then copies the
 * content from initializeInventoryContent into it once. Each holder gets a random UUID at
 * construction, and equality and hashing rest on that id alone.
 */
package nl.telberix.interactiveinventory.holders.base;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import nl.telberix.interactiveinventory.content.BaseInventoryContent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class BaseInventoryHolder implements InventoryHolder {

    private final UUID id;
    private final String title;
    private final int inventorySize;
    private Inventory inventory;
    private boolean inventoryInitialized = false;

    public BaseInventoryHolder(String title, int inventorySize) {
        this.title = title;
        this.inventorySize = inventorySize;
        this.id = UUID.randomUUID();
    }

    /**
     * The flag is set during the first call, so later calls skip both creating the inventory and
     * copying content, and the first inventory is kept.
     */
    public void build() {
        if (!inventoryInitialized) {
            this.inventory = Bukkit.createInventory(this,
                    this.getInventorySize(), title);

            this.initInventoryContent();
        }
    }

    public void open(Player player) {
        player.openInventory(getInventory());
    }

    /**
     * Size 0 is rejected on each read rather than in the constructor, so the error surfaces when
     * build runs.
     */
    public int getInventorySize() {
        if (inventorySize == 0) {
            throw new IllegalArgumentException("ChestSlots can't be 0");
        }

        return inventorySize;
    }

    public UUID getId() {
        return id;
    }

    /**
     * Returns slots row by row; width 2, height 2 at column 3, row 1 gives 12, 13, 21, 22.
     */
    public int[] getGrid(int width, int height, int column, int row) {
        int[] grid = new int[width * height];

        int index = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int slot = getSlot(j + column, i + row);

                // Only slots at or beyond the inventory size are rejected; a column past 8 yields
                // a slot in a following row.
                if (slot >= inventorySize) {
                    throw new IllegalArgumentException("Grid is too large for this inventory");
                }

                grid[index] = slot;
                index++;
            }
        }

        return grid;
    }

    // Inventory rows are 9 slots wide
    public int getSlot(int column, int row) {
        return (row * 9) + column;
    }

    /**
     * Throws until build has run, because the field is assigned only there.
     */
    public Inventory getInventory() {
        if (inventory == null) {
            throw new RuntimeException("Inventory is not build yet!");
        } else {
            return inventory;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseInventoryHolder menu = (BaseInventoryHolder) o;
        return Objects.equals(id, menu.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    protected abstract BaseInventoryContent initializeInventoryContent();

    public abstract void onClick(InventoryClickEvent event);

    public abstract void onDrag(InventoryDragEvent event);

    public abstract void onClose(InventoryCloseEvent event);

    public abstract void onOpen(InventoryOpenEvent event);

    private void initInventoryContent() {
        if (inventoryInitialized) {
            return;
        }

        // The flag is set before the content is built, so if building throws, later build calls do
        // not retry it.
        this.inventoryInitialized = true;

        // Entries with a negative slot, a slot at or beyond the size, or a null item are dropped
        // before copying.
        Map<Integer, ItemStack> inventoryContents = this.initializeInventoryContent().getContentMap().entrySet().stream()
                .filter(integerItemStackEntry -> integerItemStackEntry.getKey() >= 0 &&
                        integerItemStackEntry.getKey() < getInventorySize() &&
                        integerItemStackEntry.getValue() != null)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

        inventoryContents.forEach(((slot, item) ->
                this.getInventory().setItem(slot, item)
        ));

    }

}
