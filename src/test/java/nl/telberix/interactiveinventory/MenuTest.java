/*
 * Checks the menu layer through the event path: each test starts with Host.start, builds menus
 * with Host.Menu, opens them for the player, then sends clicks through the plug-in manager. Each
 * test checks whether a click was cancelled, which item a slot shows, which inventory is on top,
 * and what the ran list recorded. JUnit Jupiter makes a new instance for each test by default, so
 * ran starts empty each time. The grid tests and the build-order test need no player.
 */
package nl.telberix.interactiveinventory;

import static nl.telberix.interactiveinventory.Host.built;
import static nl.telberix.interactiveinventory.Host.click;
import static nl.telberix.interactiveinventory.Host.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nl.telberix.interactiveinventory.content.BaseInventoryContent;
import nl.telberix.interactiveinventory.grid.Grid;
import nl.telberix.interactiveinventory.grid.HorizontalGrid;
import nl.telberix.interactiveinventory.grid.VerticalGrid;
import nl.telberix.interactiveinventory.holders.menu.buttons.BackButton;
import nl.telberix.interactiveinventory.holders.menu.buttons.BorderButton;
import nl.telberix.interactiveinventory.holders.menu.buttons.CommandButton;
import nl.telberix.interactiveinventory.holders.menu.buttons.SwitchButton;
import nl.telberix.interactiveinventory.holders.menu.menus.confirm.ConfirmMenu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MenuTest {

    /**
     * Button actions append here in the order they run, so a test can check both which actions ran
     * and how often.
     */
    private final List<String> ran = new ArrayList<>();
    private Player player;

    @Test
    void buttonClicksRunAndAreCancelledOtherClicksAreNot() throws Exception {
        player = Host.start();
        // An 18-slot menu, two rows, with a diamond button in slot 4.
        Host.Menu menu = built(new Host.Menu(18, content -> content.addButton(Host.button(4, Material.DIAMOND, () -> ran.add("a")))));
        menu.open(player);
        assertEquals(Material.DIAMOND, menu.getInventory().getItem(4).getType());

        assertTrue(click(player, 4).isCancelled());
        // Slot 5 is empty in the top inventory, so it is not a button and the click goes through.
        assertFalse(click(player, 5).isCancelled());
        // Raw slot 22 is slot 4 of the player's own inventory, which is not the button even though
        // the index matches.
        assertFalse(click(player, 18 + 4).isCancelled());
        // A click outside the window must not be cancelled either; the single "a" below shows only
        // the first click ran the button.
        assertFalse(click(player, -999).isCancelled());
        assertEquals(List.of("a"), ran);
    }

    @Test
    void contentFillsEmptySlotsWithBordersOrItems() throws Exception {
        player = Host.start();
        Host.Menu menu = built(new Host.Menu(9, content -> {
            content.addButton(Host.button(0, Material.DIAMOND, () -> { }));
            content.fillEmptySlotsWithButtons(new BorderButton(0));
        }));
        menu.open(player);
        ItemStack pane = menu.getInventory().getItem(8);
        assertEquals(Material.STAINED_GLASS_PANE, pane.getType());
        // Border panes use damage value 15 and a single-space name, so they show no text.
        assertEquals(15, pane.getDurability());
        assertEquals(" ", pane.getItemMeta().getDisplayName());
        assertEquals(Material.DIAMOND, menu.getInventory().getItem(0).getType());
        assertTrue(click(player, 8).isCancelled());
        // Clicking a border is cancelled but opens nothing, so the menu stays on top.
        assertSame(menu.getInventory(), top(player));

        BaseInventoryContent content = new BaseInventoryContent(3);
        content.setItem(0, pane);
        // With three slots and slot 0 taken, the first empty slot is 1.
        assertEquals(1, content.firstEmpty());
        content.fillEmptySlotsWithItems(Host.item(Material.ARROW, 1));
        // -1 means no slot is left empty after filling.
        assertEquals(-1, content.firstEmpty());
        assertEquals(Material.ARROW, content.getItem(2).getType());
    }

    @Test
    void backButtonAndOpenOtherMenuOpenOnlyTheirMenus() throws Exception {
        player = Host.start();
        Host.Menu previous = built(new Host.Menu(9, content -> { }));
        Host.Menu other = built(new Host.Menu(9, content -> { }));
        Host.Menu menu = built(new Host.Menu(9, content -> content.addButton(new BackButton(0, previous))));
        assertEquals(ChatColor.GREEN + "Go back", menu.getInventory().getItem(0).getItemMeta().getDisplayName());
        menu.open(player);
        // The back button opens the menu it was given, here previous.
        click(player, 0);
        assertSame(previous.getInventory(), top(player));

        menu.open(player);
        menu.openOtherMenu(other, player);
        // Neither form opens other yet, by holder or by id, because other has not been added; the
        // menu stays on top.
        menu.openOtherMenu(other.getId(), player);
        assertSame(menu.getInventory(), top(player));
        // After add, both the id form and the holder form open other.
        menu.add(other);
        menu.openOtherMenu(other.getId(), player);
        assertSame(other.getInventory(), top(player));
        menu.open(player);
        menu.openOtherMenu(other, player);
        assertSame(other.getInventory(), top(player));
    }

    @Test
    void commandButtonPerformsItsCommandAndClosesWhenAsked() throws Exception {
        player = Host.start();
        Host.Menu menu = built(new Host.Menu(9, content -> {
            // Slot 0 keeps the menu open after its command; slot 1 closes it.
            content.addButton(command(0, "spawn", false));
            content.addButton(command(1, "home", true));
        }));
        menu.open(player);
        click(player, 0);
        assertSame(menu.getInventory(), top(player));
        click(player, 1);
        assertNull(player.getOpenInventory());
        // Commands are recorded in click order, as given without a leading slash.
        assertEquals(List.of("spawn", "home"), player.getPerformedCommands());
    }

    @Test
    void switchButtonRunsTheShownButtonThenShowsTheNext() throws Exception {
        player = Host.start();
        // The switch first shows its own diamond. Each click runs the button on show, then shows
        // the next one. Clicks go diamond, then arrow; the update moves to arrow without running
        // anything; the third click runs arrow, giving diamond, arrow, arrow.
        Host.Menu menu = built(new Host.Menu(9, content -> content.addButton(switchButton(0))));
        menu.open(player);
        click(player, 0);
        assertEquals(Material.ARROW, menu.getInventory().getItem(0).getType());
        click(player, 0);
        assertEquals(Material.DIAMOND, menu.getInventory().getItem(0).getType());
        menu.updateDynamicButton(0);
        assertEquals(Material.ARROW, menu.getInventory().getItem(0).getType());
        click(player, 0);
        assertEquals(List.of("diamond", "arrow", "arrow"), ran);
    }

    @Test
    void gridsAddRemoveClearAndUpdateTheirSlots() throws Exception {
        Host.Menu menu = built(new Host.Menu(27, content -> { }));
        // Width 3 and height 2 from column 1, row 1 give slots row * 9 + column: 10, 11, 12 and
        // 19, 20, 21.
        Grid grid = new Grid(menu, 3, 2, 1, 1);
        assertEquals(Set.of(10, 11, 12, 19, 20, 21), grid.getButtonMap().keySet());
        // Three slots wide from column 1 on row 0 gives 1, 2, 3; vertically, from the same start,
        // it gives 1, 10, 19.
        assertEquals(Set.of(1, 2, 3), new HorizontalGrid(menu, 3, 1, 0).getButtonMap().keySet());
        assertEquals(Set.of(1, 10, 19), new VerticalGrid(menu, 3, 1, 0).getButtonMap().keySet());

        grid.add(Host.button(10, Material.DIAMOND, () -> { }));
        grid.add(switchButton(11));
        assertEquals(Material.DIAMOND, menu.getInventory().getItem(10).getType());
        assertTrue(grid.contains(11));
        // Slots 10 and 11 hold buttons, so the first free slot is 12, in row order.
        assertEquals(12, grid.firstEmpty());
        grid.update();
        // Updating the grid moves the switch button in slot 11 on to its arrow.
        assertEquals(Material.ARROW, menu.getInventory().getItem(11).getType());

        // One button is removed by its object and the other by its slot. Both clear the menu's
        // button and the item, and slot 10 becomes the first free slot again.
        grid.remove(grid.getButtonMap().get(10));
        grid.remove(11);
        assertFalse(grid.contains(11) || menu.isButton(11));
        assertNull(menu.getInventory().getItem(10));
        assertEquals(10, grid.firstEmpty());
        grid.add(Host.button(19, Material.DIAMOND, () -> { }));
        grid.clear();
        // Clearing keeps every slot in the map but empties the items, as slot 19 shows.
        assertEquals(Set.of(10, 11, 12, 19, 20, 21), grid.getButtonMap().keySet());
        assertNull(menu.getInventory().getItem(19));
    }

    @Test
    void confirmMenuHasTwoGridsAndConfirmRunsExecuteThenOpensOrCloses() throws Exception {
        player = Host.start();
        Host.Menu accept = built(new Host.Menu(9, content -> { }));
        ConfirmMenu menu = confirmMenu();
        menu.setAcceptMenu(accept);
        menu.open(player);
        // The confirm menu has five rows of nine slots.
        assertEquals(45, menu.getInventory().getSize());
        // Accept grid: 3x3 from column 1, row 1, slots 10 to 30, every pane with damage 5.
        for (int slot : menu.getGrid(3, 3, 1, 1)) assertEquals(5, menu.getInventory().getItem(slot).getDurability());
        // Deny grid: 3x3 from column 5, row 1, slots 14 to 34, every pane with damage 14.
        for (int slot : menu.getGrid(3, 3, 5, 1)) assertEquals(14, menu.getInventory().getItem(slot).getDurability());

        // Slot 30 is the bottom-right accept slot (3 * 9 + 3): the click is cancelled, execute
        // runs once, and the accept menu opens.
        assertTrue(click(player, 30).isCancelled());
        assertEquals(List.of("execute"), ran);
        assertSame(accept.getInventory(), top(player));

        confirmMenu().open(player);
        // With no accept menu set, slot 10 still runs execute and then closes the view.
        click(player, 10);
        assertNull(player.getOpenInventory());
        assertEquals(List.of("execute", "execute"), ran);
    }

    @Test
    void confirmMenuDeniesByButtonOrOnceByClosing() throws Exception {
        player = Host.start();
        Host.Menu denied = built(new Host.Menu(9, content -> { }));
        ConfirmMenu menu = confirmMenu();
        menu.setDenyMenu(denied);
        menu.open(player);
        // Slot 14 is the top-left deny slot; it opens the deny menu without running execute.
        assertTrue(click(player, 14).isCancelled());
        assertSame(denied.getInventory(), top(player));

        confirmMenu().open(player);
        // With no deny menu, slot 34 (3 * 9 + 7) closes the view.
        click(player, 34);
        assertNull(player.getOpenInventory());

        ConfirmMenu closed = confirmMenu();
        closed.setDenyMenu(denied);
        closed.open(player);
        // Closing the confirm menu opens its deny menu and leaves the state at CLOSING.
        player.closeInventory();
        assertSame(denied.getInventory(), top(player));
        assertEquals(ConfirmMenu.ConfirmState.CLOSING, closed.getState());
        closed.open(player);
        // The second close is not redirected, so the view stays closed; ran stays empty because
        // denying never runs execute.
        player.closeInventory();
        assertNull(player.getOpenInventory());
        assertTrue(ran.isEmpty());
    }

    @Test
    void rejectsMisfitGridsSizeZeroAndUseBeforeBuild() {
        Host.Menu menu = new Host.Menu(18, content -> { });
        // The inventory exists only after build.
        assertThrows(RuntimeException.class, menu::getInventory);
        // The grid is three rows tall, but an 18-slot menu has only two rows.
        assertThrows(IllegalArgumentException.class, () -> menu.getGrid(1, 3, 0, 0));
        // Size 0 is accepted by the constructor; it is rejected when the size is read.
        assertThrows(IllegalArgumentException.class, new Host.Menu(0, content -> { })::getInventorySize);
    }

    private CommandButton command(int slot, String command, boolean closeOnExecute) {
        // Shows a diamond; clicking runs the command given here.
        return new CommandButton(slot, command, closeOnExecute) {
            @Override
            public ItemStack initializeItemStack() {
                return Host.item(Material.DIAMOND, 1);
            }
        };
    }

    private SwitchButton switchButton(int slot) {
        // The switch's own stack, a diamond, is what the menu shows before the first click.
        SwitchButton switchButton = new SwitchButton(slot) {
            @Override
            public ItemStack initializeItemStack() {
                return Host.item(Material.DIAMOND, 1);
            }
        };
        // Both inner buttons use the switch's slot and record their item name when run.
        switchButton.add(Host.button(slot, Material.DIAMOND, () -> ran.add("diamond")));
        switchButton.add(Host.button(slot, Material.ARROW, () -> ran.add("arrow")));
        return switchButton;
    }

    private ConfirmMenu confirmMenu() {
        // Built at once; execute records "execute" so tests can count confirmations.
        return built(new ConfirmMenu("Sure?") {
            @Override
            public void execute() {
                ran.add("execute");
            }

            @Override
            public void onDrag(InventoryDragEvent event) {
            }

            @Override
            public void onOpen(InventoryOpenEvent event) {
            }
        });
    }
}
