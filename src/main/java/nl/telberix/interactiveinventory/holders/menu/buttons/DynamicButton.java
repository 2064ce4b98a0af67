/*
 * A button whose item can change: the menu calls onUpdateItem after each click and on an explicit
 * refresh.
 */
package nl.telberix.interactiveinventory.holders.menu.buttons;

import org.bukkit.inventory.ItemStack;

public abstract class DynamicButton extends Button {

    public DynamicButton(int slot) {
        super(slot);
    }

    public abstract ItemStack onUpdateItem();
}
