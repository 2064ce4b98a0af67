/*
 * A button that opens a stored holder for the player who clicked it.
 */
package nl.telberix.interactiveinventory.holders.menu.buttons;

import nl.telberix.interactiveinventory.holders.base.BaseInventoryHolder;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public abstract class OpenMenuButton extends Button {

    private final BaseInventoryHolder menuToOpen;

    public OpenMenuButton(int slot, BaseInventoryHolder menuToOpen) {
        super(slot);

        this.menuToOpen = menuToOpen;
    }

    public BaseInventoryHolder getMenuToOpen() {
        return menuToOpen;
    }

    @Override
    public void onClickItem(InventoryClickEvent event) {
        // Cancels the click before switching menus, so the button item cannot be taken.
        event.setCancelled(true);
        menuToOpen.open((Player) event.getWhoClicked());
    }
}
