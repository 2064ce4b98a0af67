package nl.telberix.interactiveinventory.holders.menu.menus.confirm;

import nl.telberix.interactiveinventory.holders.menu.buttons.Button;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Creates a new button to deny the confirm.
 */
class DenyButton extends Button {

    /**
     * Parent menu.
     */
    private final ConfirmMenu confirmMenu;

    /**
     * The constructor to create a new button.
     *
     * @param slot the slot.
     * @param confirmMenu the menu.
     */
    DenyButton(int slot, ConfirmMenu confirmMenu) {
        super(slot);
        this.confirmMenu = confirmMenu;
    }

    /**
     * The function to create the item stack of
     * this button.
     *
     * @return the item stack.
     */
    @Override
    public ItemStack initializeItemStack() {
        // A different data value from the confirm button, so the deny grid can be told apart.
        ItemStack itemStack = new ItemStack(Material.STAINED_CLAY, 1, (short) 0xE);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName("§cDeny");
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /**
     * The function to handle a click event
     * to the button.
     *
     * @param event the event.
     */
    @Override
    public void onClickItem(InventoryClickEvent event) {
        // Every deny slot goes through deny(), which sets the state before closing, so the close
        // it causes is not handled a second time.
        Player player = (Player) event.getWhoClicked();
        confirmMenu.deny(player);
    }
}
