package nl.telberix.interactiveinventory.holders.menu.menus.confirm;

import lombok.Getter;
import lombok.Setter;

import nl.telberix.interactiveinventory.content.MenuInventoryContent;
import nl.telberix.interactiveinventory.holders.base.BaseInventoryHolder;
import nl.telberix.interactiveinventory.holders.menu.MenuInventoryHolder;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * This is the implementation of the confirm menu.
 */
public abstract class ConfirmMenu extends MenuInventoryHolder {

    /**
     * The next menu.
     */
    @Getter @Setter
    private BaseInventoryHolder acceptMenu = null;

    /**
     * The menu to go to as deny.
     */
    @Getter @Setter
    private BaseInventoryHolder denyMenu = null;

    /**
     * The current state of the menu.
     */
    @Getter
    private ConfirmState state = ConfirmState.NEUTRAL;

    /**
     * The constructor to create a new menu.
     *
     * @param title the title.
     */
    public ConfirmMenu(String title) {
        // Five rows of nine slots, 45 in all. Both button grids must fit inside this.
        super(title, 9 * 5);
    }

    /**
     * The function to execute
     * the confirm menu.
     */
    public abstract void execute();

    /**
     * The function to initialize the inventory content
     * of the menu.
     *
     * @return the inventory content.
     */
    @Override
    public MenuInventoryContent initializeMenuInventoryContent() {
        MenuInventoryContent menuInventoryContent = new MenuInventoryContent(getInventorySize());
        int[] acceptGrid = getGrid(3, 3, 1, 1);
        int[] denyGrid = getGrid(3, 3, 5, 1);

        // Every slot of the accept grid gets its own ConfirmButton on this menu, so clicking any
        // of them confirms.
        for(int slot : acceptGrid) {
            menuInventoryContent.addButton(new ConfirmButton(slot, this));
        }

        for(int slot : denyGrid) {
            menuInventoryContent.addButton(new DenyButton(slot, this));
        }
        return menuInventoryContent;
    }

    /**
     * Hands the click to the confirm and deny
     * buttons.
     *
     * @param event the event.
     */
    @Override
    public void onClick(InventoryClickEvent event) { super.onClick(event); }

    /**
     * The handle function where the close
     * event gets called.
     *
     * @param event the event.
     */
    @Override
    public void onClose(InventoryCloseEvent event) {
        // A close counts as a deny only while the state is still NEUTRAL. confirm() and deny()
        // change the state before they open or close anything, so the close they cause does not
        // deny a second time. The state is never set back to NEUTRAL, so later closes of the same
        // instance do nothing.
        if(state == ConfirmState.NEUTRAL) {
            Player player = (Player) event.getPlayer();
            this.deny(player);
        }
    }

    /**
     * The function to confirm the menu.
     *
     * @param player the player.
     */
    public void confirm(Player player) {
        // execute() runs before the state changes. If it throws, the state stays NEUTRAL and a
        // later close is treated as a deny.
        this.execute();
        // Set before opening the next menu or closing, because either fires a close event on this
        // menu that onClose must ignore.
        this.state = ConfirmState.ACCEPTING;
        if(this.acceptMenu != null) {
            this.acceptMenu.open(player);
        } else {
            player.closeInventory();
        }
    }

    /**
     * The function to deny the menu.
     *
     * @param player the player.
     */
    public void deny(Player player) {
        // Set before the close so that onClose sees CLOSING and does not call deny() again.
        this.state = ConfirmState.CLOSING;
        if(this.denyMenu != null) {
            this.denyMenu.open(player);
        } else {
            player.closeInventory();
        }
    }

    /**
     * The enum with the confirm states
     * of the menu.
     */
    public enum ConfirmState {
        ACCEPTING,
        CLOSING,
        NEUTRAL
    }
}
