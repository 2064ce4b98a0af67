/*
 * A filler button drawn as a stained glass pane whose data value picks the colour. Clicking does
 * nothing here, but the menu still cancels the click because the slot holds a button.
 */
package nl.telberix.interactiveinventory.holders.menu.buttons;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BorderButton extends Button {

    private final byte itemData;

    public BorderButton(int slot) {
        super(slot);

        itemData = 15; // Black
    }

    public BorderButton(int slot, byte itemData) {
        super(slot);

        this.itemData = itemData;
    }

    @Override
    public ItemStack initializeItemStack() {
        ItemStack itemStack = new ItemStack(Material.STAINED_GLASS_PANE, 1, itemData);
        ItemMeta itemMeta = itemStack.getItemMeta();
        // A single space leaves the pane with a blank tooltip instead of its default name.
        itemMeta.setDisplayName(" ");
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    @Override
    public void onClickItem(InventoryClickEvent event) {
        // NOTHING
    }
}
