package nl.telberix.interactiveinventory.holders.updatemenu;

import java.util.HashMap;
import java.util.Map;

import nl.telberix.interactiveinventory.content.BaseInventoryContent;
import nl.telberix.interactiveinventory.content.MenuInventoryContent;
import nl.telberix.interactiveinventory.holders.menu.IMenuInventory;
import nl.telberix.interactiveinventory.holders.menu.buttons.Button;
import nl.telberix.interactiveinventory.holders.menu.buttons.DynamicButton;
import nl.telberix.interactiveinventory.holders.update.UpdateInventoryHolder;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public abstract class UpdateMenuInventoryHolder extends UpdateInventoryHolder implements IMenuInventory {

    private final Map<Integer, Button> buttonMap = new HashMap<>();

    public UpdateMenuInventoryHolder(String title, int inventorySize) {
        super(title, inventorySize);
    }

    @Override
    public boolean isButton(int slot) {
        return this.buttonMap.containsKey(slot);
    }

    @Override
    public void addButton(Button button) {
        button.setItemStack(button.initializeItemStack());

        // A second button added on a taken slot replaces the first.
        this.buttonMap.put(button.getSlot(), button);
        this.getInventory().setItem(button.getSlot(), button.getItemStack());
    }

    @Override
    public void removeButton(int slot) {
        this.buttonMap.remove(slot);
        this.getInventory().setItem(slot, null);
    }

    /**
     * An empty slot or a non-dynamic button leaves the inventory unchanged.
     */
    @Override
    public void updateDynamicButton(int slot) {
        // Get the button in the slot
        Button button = this.buttonMap.get(slot);

        // Check if item is a dynamic menu item
        if (button instanceof DynamicButton) {
            // Update the itemstack
            ItemStack itemStack = ((DynamicButton) button).onUpdateItem();
            button.setItemStack(itemStack);

            // Set the itemstack in the inventory for the player
            this.getInventory().setItem(button.getSlot(), button.getItemStack());
        }
    }

    @Override
    protected BaseInventoryContent initializeInventoryContent() {
        MenuInventoryContent menuInventoryContent = initializeMenuInventoryContent();
        // Buttons from the content join the map, replacing any button already in the same slot.
        menuInventoryContent.getButtonMap().forEach(this.buttonMap::put);

        return menuInventoryContent;
    }

    @Override
    public void onClick(InventoryClickEvent event) {
        // Only clicks in an inventory held by an update menu are checked for buttons; clicks
        // elsewhere, such as the player's own inventory or outside the window, go straight to the
        // parent handler.
        if (event.getClickedInventory() == null || !(event.getClickedInventory().getHolder() instanceof UpdateMenuInventoryHolder)) {
            super.onClick(event);
            return;
        }

        int slot = event.getSlot();

        if (this.buttonMap.containsKey(slot)) {
            this.onClickMenuItem(this.buttonMap.get(slot), event);
            // Cancelled after the button handler runs, so the handler cannot undo it and the
            // button item cannot be taken.
            event.setCancelled(true);
        }

        // Button clicks and clicks already cancelled elsewhere never reach the parent handler.
        if (event.isCancelled()) {
            return;
        }
        super.onClick(event);
    }

    /**
     * The slot is rewritten after every button click, so a dynamic button shows the item built
     * after its handler ran.
     */
    private void onClickMenuItem(Button menuItem, InventoryClickEvent event) {
        // Call click event
        menuItem.onClickItem(event);

        // Check if item is a dynamic menu item
        if (menuItem instanceof DynamicButton) {
            DynamicButton dynamicMenuItem = (DynamicButton) menuItem;

            // Update the itemstack
            dynamicMenuItem.setItemStack(dynamicMenuItem.onUpdateItem());
        }

        // Set the itemstack in the inventory for the player
        this.getInventory().setItem(menuItem.getSlot(), menuItem.getItemStack());
    }
}
