/*
 * Tests the update holders. A click or drag that would change the holder's top inventory becomes
 * an InventoryUpdateEvent, which compares the current contents with the contents the action is
 * expected to give. The event goes first to the holder, then to listeners. If nobody cancels it,
 * the expected contents are copied into the top inventory on the next scheduler tick. Most tests
 * go through after, which opens a fresh holder, applies one click, ticks and returns the nine top
 * slots. bottom and holderCancels must be set before open runs, because open and Holder read them.
 */
package nl.telberix.interactiveinventory;

import static nl.telberix.interactiveinventory.Host.built;
import static org.bukkit.event.inventory.InventoryAction.CLONE_STACK;
import static org.bukkit.event.inventory.InventoryAction.COLLECT_TO_CURSOR;
import static org.bukkit.event.inventory.InventoryAction.DROP_ALL_SLOT;
import static org.bukkit.event.inventory.InventoryAction.DROP_ONE_SLOT;
import static org.bukkit.event.inventory.InventoryAction.HOTBAR_MOVE_AND_READD;
import static org.bukkit.event.inventory.InventoryAction.HOTBAR_SWAP;
import static org.bukkit.event.inventory.InventoryAction.MOVE_TO_OTHER_INVENTORY;
import static org.bukkit.event.inventory.InventoryAction.NOTHING;
import static org.bukkit.event.inventory.InventoryAction.PICKUP_ALL;
import static org.bukkit.event.inventory.InventoryAction.PICKUP_HALF;
import static org.bukkit.event.inventory.InventoryAction.PLACE_ALL;
import static org.bukkit.event.inventory.InventoryAction.PLACE_ONE;
import static org.bukkit.event.inventory.InventoryAction.PLACE_SOME;
import static org.bukkit.event.inventory.InventoryAction.SWAP_WITH_CURSOR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import nl.telberix.interactiveinventory.content.BaseInventoryContent;
import nl.telberix.interactiveinventory.content.MenuInventoryContent;
import nl.telberix.interactiveinventory.holders.update.UpdateInventoryHolder;
import nl.telberix.interactiveinventory.holders.update.events.InventoryUpdateEvent;
import nl.telberix.interactiveinventory.holders.updatemenu.UpdateMenuInventoryHolder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class UpdateTest {

    /**
     * Holder appends each event here before any listener runs, so an event's index shows the
     * holder got it first.
     */
    private final List<InventoryUpdateEvent> updates = new ArrayList<>();
    private final List<String> ran = new ArrayList<>();
    /**
     * Nine empty slots unless a test replaces it; open copies it into the player's inventory.
     */
    private List<ItemStack> bottom = slots();
    /**
     * Holder reads this on every update to decide whether to cancel.
     */
    private boolean holderCancels;
    private Player player;
    private Inventory top;

    @Test
    void clickFiresTheUpdateAtHolderThenListenersAndCopiesOnTheNextTick() throws Exception {
        open(new Holder(), slots(d(10)));
        List<Integer> seenByHolderFirst = new ArrayList<>();
        // Each listener call records where the event sits in updates; 0 means the holder already
        // received it.
        listen(event -> seenByHolderFirst.add(updates.indexOf(event)));

        // Six diamonds on the cursor placed onto ten: the event reports six incoming at slot 0,
        // and the click itself goes through.
        InventoryClickEvent click = Host.click(player, 0, PLACE_ALL, d(6), -1);
        assertFalse(click.isCancelled());
        assertEquals(List.of(0), seenByHolderFirst);
        assertEquals(Map.of(0, d(6)), updates.get(0).getIncomingUpdatedItems());
        // The top inventory is still unchanged; the copy waits for the tick.
        assertEquals(d(10), top.getItem(0));
        Bukkit.getScheduler().tick();
        // After the tick, slot 0 holds 10 + 6 = 16.
        assertEquals(slots(d(16)), contents());
    }

    @Test
    void updateEventSplitsIncomingAndOutgoingItems() throws Exception {
        player = Host.start();
        // Old slots 10, 16, 1, empty, 3 diamonds; new slots 16, 10, one arrow, 2 diamonds, empty.
        InventoryUpdateEvent event = new InventoryUpdateEvent(fill(Bukkit.createInventory(null, 9, "Old"), slots(d(10), d(16), d(1), null, d(3))),
                fill(Bukkit.createInventory(null, 9, "New"), slots(d(16), d(10), a(1), d(2), null)), player);
        // Incoming: slot 0 gains 6, slot 2's new arrow counts whole because the type changed, and
        // slot 3 gains 2.
        assertEquals(Map.of(0, d(6), 2, a(1), 3, d(2)), event.getIncomingUpdatedItems());
        // Outgoing: slot 1 loses 6, slot 2's old diamond leaves whole, and slot 4 loses all 3.
        assertEquals(Map.of(1, d(6), 2, d(1), 4, d(3)), event.getOutgoingUpdatedItems());
    }

    @Test
    void updateCancelledByHolderOrListenerCancelsTheClickAndCopiesNothing() throws Exception {
        holderCancels = true;
        open(new Holder(), slots(d(10)));
        // The holder's cancel cancels the click, and the tick copies nothing.
        assertTrue(Host.click(player, 0, PICKUP_ALL, null, -1).isCancelled());
        Bukkit.getScheduler().tick();
        assertEquals(slots(d(10)), contents());

        holderCancels = false;
        // The holder now allows the update, so only the listener cancels it, with the same result.
        listen(event -> event.setCancelled(true));
        assertTrue(Host.click(player, 0, PICKUP_ALL, null, -1).isCancelled());
        Bukkit.getScheduler().tick();
        assertEquals(slots(d(10)), contents());
    }

    @Test
    void actionsWithoutHandlerAndDeclinedClicksFireNothing() throws Exception {
        open(new Holder(), slots(d(10)));
        // These actions fire no update and leave the click uncancelled.
        for (InventoryAction action : List.of(CLONE_STACK, NOTHING)) {
            assertFalse(Host.click(player, 0, action, null, -1).isCancelled());
        }
        // Raw slot 9 is the player's slot 0, so the top inventory would not change.
        assertFalse(Host.click(player, 9, PICKUP_ALL, null, -1).isCancelled());
        // Top slot 1 and hotbar slot 0 are both empty, so the swap would move nothing.
        assertFalse(Host.click(player, 1, HOTBAR_SWAP, null, 0).isCancelled());
        assertTrue(updates.isEmpty());
    }

    @Test
    void dragIntoTheTopIsCopiedAndDragInTheOwnInventoryFiresNothing() throws Exception {
        open(new Holder(), slots(d(10)));
        // Raw slot 12 is the player's slot 3, so this drag touches only the player's inventory.
        Host.drag(player, Map.of(12, d(2)));
        assertTrue(updates.isEmpty());
        Host.drag(player, Map.of(1, d(2), 12, d(2)));
        Bukkit.getScheduler().tick();
        // Only the top part of the drag, slot 1, is in the event, and only it is copied.
        assertEquals(Map.of(1, d(2)), updates.get(0).getIncomingUpdatedItems());
        assertEquals(slots(d(10), d(2)), contents());
    }

    @Test
    void pickupPlaceSwapAndDropPredictTheClickedSlot() throws Exception {
        assertEquals(slots(null, d(7)), after(slots(d(5), d(7)), 0, PICKUP_ALL, null, -1));
        // Picking up half of 5 leaves 2; from a single item it leaves the slot empty.
        assertEquals(slots(d(2)), after(slots(d(5)), 0, PICKUP_HALF, null, -1));
        assertEquals(slots(), after(slots(d(1)), 0, PICKUP_HALF, null, -1));
        // Placing into an empty slot or onto a similar stack adds the whole cursor: 10 + 5 = 15.
        assertEquals(slots(d(5), d(7)), after(slots(null, d(7)), 0, PLACE_ALL, d(5), -1));
        assertEquals(slots(d(15)), after(slots(d(10)), 0, PLACE_ALL, d(5), -1));
        // PLACE_ONE adds one item: empty becomes 1, and 7 becomes 8.
        assertEquals(slots(d(1)), after(slots(), 0, PLACE_ONE, d(5), -1));
        assertEquals(slots(d(8)), after(slots(d(7)), 0, PLACE_ONE, d(5), -1));
        // Ender pearls stack to 16, so only 6 of the 10 on the cursor fit onto 10.
        assertEquals(slots(p(16)), after(slots(p(10)), 0, PLACE_SOME, p(10), -1));
        // The cursor's arrow replaces the diamonds in the slot.
        assertEquals(slots(a(1)), after(slots(d(5)), 0, SWAP_WITH_CURSOR, a(1), -1));
        // Dropping one takes 5 to 4 and 1 to empty; dropping all empties the slot.
        assertEquals(slots(d(4)), after(slots(d(5)), 0, DROP_ONE_SLOT, null, -1));
        assertEquals(slots(), after(slots(d(1)), 0, DROP_ONE_SLOT, null, -1));
        assertEquals(slots(null, d(7)), after(slots(d(5), d(7)), 0, DROP_ALL_SLOT, null, -1));
    }

    @Test
    void collectToCursorStopsAtAFullCursor() throws Exception {
        // The cursor's 50 take all 10 from slot 0 (60), then 4 from slot 1 to reach 64. That
        // leaves 6 in slot 1, so slot 2 and the arrow are untouched.
        assertEquals(slots(null, d(6), d(10), a(1)), after(slots(d(10), d(10), d(10), a(1)), 4, COLLECT_TO_CURSOR, d(50), -1));
    }

    @Test
    void moveToOtherInventoryFillsSimilarStacksFirstThenAnEmptySlot() throws Exception {
        // Raw slot 9 is the player's slot 0, holding 20. Shift-click tops the 60 up to 64 with 4,
        // and the other 16 go to the first empty slot, 1.
        bottom = slots(d(20));
        assertEquals(slots(d(64), d(16)), after(slots(d(60)), 9, MOVE_TO_OTHER_INVENTORY, null, -1));

        // Every player slot holds an arrow except slot 5, which holds 50 diamonds.
        bottom = new ArrayList<>(Collections.nCopies(36, a(1)));
        bottom.set(5, d(50));
        // 14 of the 20 fill slot 5 to 64; with no empty slot, 6 stay on top.
        assertEquals(slots(d(6)), after(slots(d(20)), 0, MOVE_TO_OTHER_INVENTORY, null, -1));
        bottom.set(6, null);
        // Now the other 6 fit into empty slot 6, so the top is empty.
        assertEquals(slots(), after(slots(d(20)), 0, MOVE_TO_OTHER_INVENTORY, null, -1));
    }

    @Test
    void hotbarSwapAndMoveAndReadd() throws Exception {
        // Hotbar slot 2 holds 3 diamonds; slots 0 and 1 are empty.
        bottom = slots(null, null, d(3));
        // Key 2 moves the 3 diamonds into empty top slot 0.
        assertEquals(slots(d(3)), after(slots(), 0, HOTBAR_SWAP, null, 2));
        // Key 1 points to an empty hotbar slot, so the 5 diamonds leave and nothing comes back.
        assertEquals(slots(), after(slots(d(5)), 0, HOTBAR_SWAP, null, 1));
        // The arrows go to the hotbar and its 3 diamonds come up.
        assertEquals(slots(d(3)), after(slots(a(5)), 0, HOTBAR_SWAP, null, 2));
        // The 5 diamonds leave top slot 0.
        assertEquals(slots(), after(slots(d(5)), 0, HOTBAR_MOVE_AND_READD, null, 2));
    }

    @Test
    void updateMenuButtonSlotsActAsButtonsAndOtherSlotsAsUpdateInventory() throws Exception {
        open(new UpdateMenuInventoryHolder("Update menu", 9) {
            @Override
            public MenuInventoryContent initializeMenuInventoryContent() {
                MenuInventoryContent content = new MenuInventoryContent(9);
                content.addButton(Host.button(0, Material.ARROW, () -> ran.add("button")));
                return content;
            }

            @Override
            public void onInventoryUpdate(InventoryUpdateEvent event) {
                updates.add(event);
            }

            @Override
            public void onClose(InventoryCloseEvent event) {
            }

            @Override
            public void onOpen(InventoryOpenEvent event) {
            }
        }, slots(null, d(10)));
        // Slot 0 is a button: the click is cancelled, only the button runs, and no update is
        // fired.
        assertTrue(Host.click(player, 0, PICKUP_ALL, null, -1).isCancelled());
        assertEquals(List.of("button"), ran);
        assertTrue(updates.isEmpty());

        // A click outside the window is let through and fires nothing.
        assertFalse(Host.click(player, -999, NOTHING, null, -1).isCancelled());
        // Slot 1 is not a button, so picking it up follows the update path.
        assertFalse(Host.click(player, 1, PICKUP_ALL, null, -1).isCancelled());
        Bukkit.getScheduler().tick();
        assertEquals(1, updates.size());
        // The pickup emptied slot 1, while the button's arrow in slot 0 survives the copy.
        assertNull(top.getItem(1));
        assertEquals(Material.ARROW, top.getItem(0).getType());
    }

    /**
     * Records every event and cancels it when holderCancels is set.
     */
    private class Holder extends UpdateInventoryHolder {

        Holder() {
            super("Update", 9);
        }

        @Override
        protected BaseInventoryContent initializeInventoryContent() {
            return new BaseInventoryContent(9);
        }

        @Override
        public void onInventoryUpdate(InventoryUpdateEvent event) {
            updates.add(event);
            event.setCancelled(holderCancels);
        }

        @Override
        public void onClose(InventoryCloseEvent event) {
        }

        @Override
        public void onOpen(InventoryOpenEvent event) {
        }
    }

    /**
     * Opens the holder for a new player on a fresh server, with these items on top and the field
     * bottom in the player's own inventory.
     */
    private void open(UpdateInventoryHolder holder, List<ItemStack> items) throws Exception {
        // Each call starts a new server and player, so every after call begins fresh.
        player = Host.start();
        // The top inventory is filled after build and before open, so the view shows these items.
        top = fill(built(holder).getInventory(), items);
        fill(player.getInventory(), bottom);
        holder.open(player);
    }

    /**
     * The top inventory after one click and the next tick.
     */
    private List<ItemStack> after(List<ItemStack> items, int rawSlot, InventoryAction action, ItemStack cursor,
                                  int hotbarKey) throws Exception {
        open(new Holder(), items);
        // Changes to the top inventory appear only after the tick that follows.
        Host.click(player, rawSlot, action, cursor, hotbarKey);
        Bukkit.getScheduler().tick();
        return contents();
    }

    private void listen(Consumer<InventoryUpdateEvent> onUpdate) {
        // Registered for the plug-in instance enabled by the latest Host.start.
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onUpdate(InventoryUpdateEvent event) {
                onUpdate.accept(event);
            }
        }, InventoryPlugin.getInstance());
    }

    private static Inventory fill(Inventory inventory, List<ItemStack> items) {
        // Null entries clear their slot; slots beyond the list are left as they are.
        for (int slot = 0; slot < items.size(); slot++) {
            inventory.setItem(slot, items.get(slot));
        }
        return inventory;
    }

    private List<ItemStack> contents() {
        return Arrays.asList(top.getContents());
    }

    private static List<ItemStack> slots(ItemStack... items) {
        // copyOf pads with nulls to nine slots, or cuts longer arrays to nine.
        return Arrays.asList(Arrays.copyOf(items, 9));
    }

    /**
     * Helpers for stacks of diamonds, arrows and ender pearls, the types these tests compare.
     */
    private static ItemStack d(int amount) {
        return Host.item(Material.DIAMOND, amount);
    }

    private static ItemStack a(int amount) {
        return Host.item(Material.ARROW, amount);
    }

    private static ItemStack p(int amount) {
        return Host.item(Material.ENDER_PEARL, amount);
    }
}
