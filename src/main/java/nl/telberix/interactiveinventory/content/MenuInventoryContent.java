/*
 * Extends slot content with a map of buttons, placing each added button's item in the same slot so
 * the button map and item map stay in step.
 */
package nl.telberix.interactiveinventory.content;

import java.util.HashMap;
import java.util.Map;

import nl.telberix.interactiveinventory.holders.menu.buttons.Button;

public class MenuInventoryContent extends BaseInventoryContent {

    private final Map<Integer, Button> buttonMap = new HashMap<>();

    public MenuInventoryContent(int inventorySize) {
        super(inventorySize);
    }

    /**
     * The button's item is rebuilt from initializeItemStack on every add, and a button already at
     * that slot is replaced.
     */
    public void addButton(Button button) {
        button.setItemStack(button.initializeItemStack());
        buttonMap.put(button.getSlot(), button);
        setItem(button.getSlot(), button.getItemStack());
    }

    public Button getButton(int slot) {
        return buttonMap.get(slot);
    }

    public Map<Integer, Button> getButtonMap() {
        return buttonMap;
    }

    /**
     * Skips slots that hold buttons but not slots that hold only plain items, and adds
     * button.clone(slot) for each remaining slot.
     */
    public void fillEmptySlotsWithButtons(Button button) {
        for (int slot = 0; slot < inventorySize; slot++) {
            if (getButton(slot) != null) {
                continue;
            }

            addButton(button.clone(slot));
        }
    }
}
