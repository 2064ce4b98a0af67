/*
 * A dynamic button that cycles through a list of inner buttons, showing the current one's item and
 * forwarding clicks to it.
 */
package nl.telberix.interactiveinventory.holders.menu.buttons;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public abstract class SwitchButton extends DynamicButton {

    private int currentButtonIndex = 0;
    private final List<Button> buttonToSwitchBetween = new ArrayList<>();

    public SwitchButton(int slot) {
        super(slot);
    }

    public void add(Button button) {
        // Each inner item is built and tagged when added, because onUpdateItem returns the stored
        // stack.
        button.setItemStack(button.initializeItemStack());
        buttonToSwitchBetween.add(button);
    }

    public void remove(Button button) {
        buttonToSwitchBetween.remove(button);
    }

    @Override
    public ItemStack onUpdateItem() {
        // Advances the index with wrap-around: with three buttons it runs 0, 1, 2, 0; with one it
        // stays 0.
        if (currentButtonIndex + 1 >= buttonToSwitchBetween.size())
            currentButtonIndex = 0;
        else
            currentButtonIndex += 1;

        return buttonToSwitchBetween.get(currentButtonIndex).getItemStack();
    }

    @Override
    public void onClickItem(InventoryClickEvent event) {
        event.setCancelled(true);
        // Forwards the click to the current inner button; the menu then calls onUpdateItem, so the
        // next state appears after each click.
        buttonToSwitchBetween.get(currentButtonIndex).onClickItem(event);
    }
}
