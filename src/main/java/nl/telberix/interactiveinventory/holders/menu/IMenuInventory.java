/*
 * Declares what a slot-keyed button menu offers: building its initial content, adding and removing
 * buttons by slot, and refreshing a dynamic button's item.
 */
package nl.telberix.interactiveinventory.holders.menu;

import nl.telberix.interactiveinventory.content.MenuInventoryContent;
import nl.telberix.interactiveinventory.holders.menu.buttons.Button;

public interface IMenuInventory {

    MenuInventoryContent initializeMenuInventoryContent();

    void addButton(Button button);

    void removeButton(int slot);

    boolean isButton(int slot);

    void updateDynamicButton(int slot);
}
