package nl.telberix.interactiveinventory.holders.menu.menus.confirm;

import nl.telberix.interactiveinventory.holders.menu.buttons.Button;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Creates a new button to accept the confirm.
 */
class ConfirmButton extends Button {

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
    ConfirmButton(int slot, ConfirmMenu confirmMenu) {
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
        // The third argument is a data value that picks the clay variant. It differs from the deny
        // button's value, so the two grids look different.
        ItemStack itemStack = new ItemStack(Material.STAINED_CLAY, 1, (short) 0x5);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName("§aConfirm");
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
        // Clicks here are cast to Player. confirm() runs execute() and then opens the accept menu
        // or closes the view.
        Player player = (Player) event.getWhoClicked();
        confirmMenu.confirm(player);
    }
}
