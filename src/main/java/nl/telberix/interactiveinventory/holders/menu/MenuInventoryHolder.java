/*
 * Turns a base inventory holder into a clickable menu by keeping a slot-to-button map in step with
 * the items in its inventory. Buttons enter the map from the content built at initialization or
 * through addButton. A click on a mapped slot is handed to that button, cancelled, and the slot's
 * item rewritten, with dynamic buttons first asked for a fresh item. A second map of child menus,
 * keyed by id, lets this menu open another for a player.
 */
package nl.telberix.interactiveinventory.holders.menu;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nl.telberix.interactiveinventory.content.BaseInventoryContent;
import nl.telberix.interactiveinventory.content.MenuInventoryContent;
import nl.telberix.interactiveinventory.holders.base.BaseInventoryHolder;
import nl.telberix.interactiveinventory.holders.menu.buttons.Button;
import nl.telberix.interactiveinventory.holders.menu.buttons.DynamicButton;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public abstract class MenuInventoryHolder extends BaseInventoryHolder implements IMenuInventory {

    /**
     * Keyed by slot, so adding a button at an occupied slot replaces the earlier button and its
     * item.
     */
    private final Map<Integer, Button> buttonMap = new HashMap<>();
    private final Map<UUID, MenuInventoryHolder> menus = new HashMap<>();

    public MenuInventoryHolder(String title, int inventorySize) {
        super(title, inventorySize);
    }

    @Override
    public void addButton(Button button) {
        // The item is built and then stored through setItemStack, which tags it with the button's
        // id before the slot is filled.
        button.setItemStack(button.initializeItemStack());

        buttonMap.put(button.getSlot(), button);
        getInventory().setItem(button.getSlot(), button.getItemStack());
    }

    @Override
    public void removeButton(int slot) {
        buttonMap.remove(slot);
        getInventory().setItem(slot, null);
    }

    @Override
    protected BaseInventoryContent initializeInventoryContent() {
        MenuInventoryContent menuInventoryContent = this.initializeMenuInventoryContent();
        // Copies the content's buttons into the map so clicks on those slots resolve; no items are
        // placed in the inventory here.
        menuInventoryContent.getButtonMap().forEach(buttonMap::put);
        return menuInventoryContent;
    }

    public void openOtherMenu(MenuInventoryHolder menu, Player player) {
        // Scans the registered child menus and opens each one equal to the argument, so a menu
        // that was never added is not opened.
        for (MenuInventoryHolder m : menus.values()) {
            if (m.equals(menu)) {
                m.open(player);
            }
        }
    }

    public void remove(MenuInventoryHolder menu) {
        menus.remove(menu.getId());
    }

    public boolean hasMenu(UUID menuId) {
        return menus.containsKey(menuId);
    }

    public void openOtherMenu(UUID menuId, Player player) {
        // Looks the menu up by id and then reuses the equality scan above.
        MenuInventoryHolder menu = menus.get(menuId);
        openOtherMenu(menu, player);
    }

    public void add(MenuInventoryHolder menu) {
        menus.put(menu.getId(), menu);
    }

    @Override
    public boolean isButton(int slot) {
        return buttonMap.containsKey(slot);
    }

    @Override
    public void updateDynamicButton(int slot) {
        Button button = buttonMap.get(slot);
        if (button instanceof DynamicButton) {
            // Unlike a click, this refresh calls onUpdateItem without onClickItem; for a
            // SwitchButton that advances it to its next state.
            ItemStack itemStack = ((DynamicButton) button).onUpdateItem();
            button.setItemStack(itemStack);
            this.getInventory().setItem(button.getSlot(), button.getItemStack());
        }
    }

    @Override
    public void onClick(InventoryClickEvent event) {
        // Clicks outside the window or in an inventory not held by a menu fall through uncancelled.
        if (event.getClickedInventory() == null || !(event.getClickedInventory().getHolder() instanceof MenuInventoryHolder))
            return;

        int slot = event.getSlot();
        if (buttonMap.containsKey(slot)) {
            this.onClickMenuItem(buttonMap.get(slot), event);
            // Cancelled after the button runs, so the button item stays in place whatever the
            // button did with the event.
            event.setCancelled(true);
        }
    }

    private void onClickMenuItem(Button menuItem, InventoryClickEvent event) {
        menuItem.onClickItem(event);
        if (menuItem instanceof DynamicButton) {
            DynamicButton dynamicMenuItem = (DynamicButton) menuItem;
            dynamicMenuItem.setItemStack(dynamicMenuItem.onUpdateItem());
        }

        // Rewrites the slot for every button, not only dynamic ones, so the inventory shows the
        // button's current item after the click.
        getInventory().setItem(menuItem.getSlot(), menuItem.getItemStack());
    }

}
