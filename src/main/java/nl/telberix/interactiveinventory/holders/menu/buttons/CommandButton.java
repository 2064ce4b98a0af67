/*
 * A button that makes the clicking player run a fixed command, optionally closing their inventory
 * first; subclasses only supply the displayed item.
 */
package nl.telberix.interactiveinventory.holders.menu.buttons;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public abstract class CommandButton extends Button {

    private final String command;
    private boolean closeOnExecute = false;

    public CommandButton(int slot, String command) {
        super(slot);
        this.command = command;
    }

    public CommandButton(int slot, String command, boolean closeOnExecute) {
        super(slot);

        this.closeOnExecute = closeOnExecute;
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public boolean isCloseOnExecute() {
        return closeOnExecute;
    }

    public void setCloseOnExecute(boolean closeOnExecute) {
        this.closeOnExecute = closeOnExecute;
    }

    private void execute(Player player) {
        // Closing happens before the command runs, so an inventory the command opens is not closed
        // by this step.
        if (closeOnExecute)
            player.closeInventory();

        player.performCommand(command);
    }

    @Override
    public void onClickItem(InventoryClickEvent event) {
        // The cast requires the clicker to be a Player.
        Player player = (Player) event.getWhoClicked();
        execute(player);
    }
}
