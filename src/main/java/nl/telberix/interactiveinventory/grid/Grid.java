/*
 * Tracks a rectangular block of menu slots, width by height cells from an origin column and row,
 * and keeps its own slot-to-button map in step with the menu it wraps. The constructor seeds the
 * map with null for every cell, so the keys mark the grid's slots and a null value marks a free
 * cell. Adding and removing buttons change both this map and the menu, and update asks the menu to
 * refresh dynamic buttons.
 */
package nl.telberix.interactiveinventory.grid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.telberix.interactiveinventory.holders.menu.IMenuInventory;
import nl.telberix.interactiveinventory.holders.menu.buttons.Button;
import nl.telberix.interactiveinventory.holders.menu.buttons.DynamicButton;

public class Grid {

    private final IMenuInventory menuInventory;
    private final int width;
    private final int height;
    private final int xOriginCell;
    private final int yOriginCell;

    private final Map<Integer, Button> buttonMap = new HashMap<>();

    public Grid(IMenuInventory menuInventory, int width, int height, int xOriginCell, int yOriginCell) {
        this.menuInventory = menuInventory;
        this.width = width;
        this.height = height;
        this.xOriginCell = xOriginCell;
        this.yOriginCell = yOriginCell;

        this.calculateSlots();
    }

    private void calculateSlots() {
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // Example: width 3, height 2, origin (1, 1) yields slots 10, 11, 12, 19, 20, 21.
                int slot = this.getSlot(j + xOriginCell, i + yOriginCell);
                buttonMap.put(slot, null);
            }
        }
    }

    public void update() {
        for (Button button : buttonMap.values()) {
            // Null values for free cells fail the instanceof test and are skipped as well.
            if (!(button instanceof DynamicButton)) {
                continue;
            }

            menuInventory.updateDynamicButton(button.getSlot());
        }
    }

    public void update(int slot) {
        menuInventory.updateDynamicButton(slot);
    }

    /**
     * The button's slot is not checked against the grid; a slot outside it becomes a new key.
     */
    public void add(Button button) {
        buttonMap.put(button.getSlot(), button);
        menuInventory.addButton(button);
    }

    public void remove(Button button) {
        // replace acts only on existing keys, so a slot outside the grid stays out of the map, yet
        // it is still removed from the menu.
        buttonMap.replace(button.getSlot(), null);
        menuInventory.removeButton(button.getSlot());
    }

    public void remove(int slot) {
        buttonMap.replace(slot, null);
        menuInventory.removeButton(slot);
    }

    public boolean contains(int slot) {
        for (Button button : buttonMap.values()) {
            if (button == null) {
                continue;
            }

            if (button.getSlot() == slot) {
                return true;
            }
        }

        return false;
    }

    /**
     * HashMap order is not slot order, so free cells are collected and sorted and the lowest slot
     * wins; -1 means the grid is full.
     */
    public int firstEmpty() {
        List<Integer> freeSlots = new ArrayList<>();

        for (int key : buttonMap.keySet()) {
            if (buttonMap.get(key) == null) freeSlots.add(key);
        }

        if (freeSlots.isEmpty()) {
            return -1;
        } else {
            Collections.sort(freeSlots);
            return freeSlots.get(0);
        }
    }

    public void clear() {
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int slot = this.getSlot(j + xOriginCell, i + yOriginCell);
                menuInventory.removeButton(slot);
            }
        }

        // After every cell's button is removed from the menu, the map is emptied and reseeded so
        // all cells read as free again and keys added from outside the grid are dropped.
        buttonMap.clear();

        calculateSlots();
    }

    // Inventory rows are 9 slots wide
    public int getSlot(int column, int row) {
        return (row * 9) + column;
    }

    public IMenuInventory getMenuInventory() {
        return menuInventory;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getXOriginCell() {
        return xOriginCell;
    }

    public int getYOriginCell() {
        return yOriginCell;
    }

    public Map<Integer, Button> getButtonMap() {
        return buttonMap;
    }
}
