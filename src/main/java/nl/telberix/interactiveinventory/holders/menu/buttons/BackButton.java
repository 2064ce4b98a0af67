/*
 * A back-navigation button that reopens a given previous menu when clicked. By default it shows a
 * green arrow labelled Go back; the second constructor takes the material and name instead.
 */
package nl.telberix.interactiveinventory.holders.menu.buttons;

import nl.telberix.interactiveinventory.holders.base.BaseInventoryHolder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BackButton extends OpenMenuButton {

    private final Material itemType;
    private final String itemName;

    public BackButton(int slot, BaseInventoryHolder previousMenu) {
        super(slot, previousMenu);

        itemType = Material.ARROW;
        itemName = ChatColor.GREEN + "Go back";
    }


    public BackButton(int slot, BaseInventoryHolder previousMenu, Material itemType, String itemName) {
        super(slot, previousMenu);

        this.itemType = itemType;
        this.itemName = itemName;
    }

    @Override
    public ItemStack initializeItemStack() {
        // Builds a single item and sets its display name through the item meta, which must be
        // written back for the name to apply.
        ItemStack itemStack = new ItemStack(itemType, 1);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(itemName);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
