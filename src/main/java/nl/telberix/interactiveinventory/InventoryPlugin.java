/*
 * Serves as the Bukkit plugin entry point and as a lookup from click actions to update handlers.
 * The constructor records the single instance in a static field, builds the library wrapper and
 * fills the action map. onEnable then has the wrapper register its listeners. Callers reach the
 * shared object through getInstance and ask getInventoryClickByAction for the handler of an
 * InventoryAction, getting null for any action without an entry.
 */
package nl.telberix.interactiveinventory;

import java.util.HashMap;
import java.util.Map;

import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickCollectToCursor;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickDropAllSlot;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickDropOneSlot;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickHotbarMoveAndRead;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickHotbarSwap;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickMoveToOtherInventory;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickPickupAll;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickPickupHalf;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickPlaceAll;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickPlaceOne;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickPlaceSome;
import nl.telberix.interactiveinventory.holders.update.click.types.UpdateClickSwapWithCursor;

import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.plugin.java.JavaPlugin;

public class InventoryPlugin extends JavaPlugin {

    /**
     * Assigned in the constructor, so getInstance returns null until the server has constructed
     * the plugin.
     */
    private static InventoryPlugin instance = null;

    private final InteractiveInventoryLib interactiveInventoryLib;
    /**
     * Holds one handler per supported action; twelve actions are mapped and every other action has
     * no entry.
     */
    private final Map<InventoryAction, UpdateInventoryClick> inventoryClickMap = new HashMap<>();

    public InventoryPlugin() {
        instance = this;
        interactiveInventoryLib = new InteractiveInventoryLib(this);
        initializeInventoryClicks();
    }

    @Override
    public void onEnable() {
        // Listener registration waits for onEnable rather than the constructor, because Bukkit
        // accepts event registration only from an enabled plugin.
        interactiveInventoryLib.init();
    }

    public UpdateInventoryClick getInventoryClickByAction(InventoryAction action) {
        // The constructor has already filled the map, so this branch only matters if it was
        // emptied; refilling overwrites the same keys with new handler objects.
        if (inventoryClickMap.isEmpty()) {
            initializeInventoryClicks();
        }

        return inventoryClickMap.get(action);
    }

    /**
     * Each handler is created once here and reused for every click of its action, so any state a
     * handler keeps is shared by all inventories and players.
     */
    private void initializeInventoryClicks() {
        inventoryClickMap.put(InventoryAction.COLLECT_TO_CURSOR, new UpdateClickCollectToCursor());
        inventoryClickMap.put(InventoryAction.DROP_ALL_SLOT, new UpdateClickDropAllSlot());
        inventoryClickMap.put(InventoryAction.DROP_ONE_SLOT, new UpdateClickDropOneSlot());
        inventoryClickMap.put(InventoryAction.MOVE_TO_OTHER_INVENTORY, new UpdateClickMoveToOtherInventory());
        inventoryClickMap.put(InventoryAction.PICKUP_ALL, new UpdateClickPickupAll());
        inventoryClickMap.put(InventoryAction.PICKUP_HALF, new UpdateClickPickupHalf());
        inventoryClickMap.put(InventoryAction.PLACE_ALL, new UpdateClickPlaceAll());
        inventoryClickMap.put(InventoryAction.PLACE_ONE, new UpdateClickPlaceOne());
        inventoryClickMap.put(InventoryAction.PLACE_SOME, new UpdateClickPlaceSome());
        inventoryClickMap.put(InventoryAction.SWAP_WITH_CURSOR, new UpdateClickSwapWithCursor());
        inventoryClickMap.put(InventoryAction.HOTBAR_SWAP, new UpdateClickHotbarSwap());
        inventoryClickMap.put(InventoryAction.HOTBAR_MOVE_AND_READD, new UpdateClickHotbarMoveAndRead());
    }

    public static InventoryPlugin getInstance() {
        return instance;
    }

    public InteractiveInventoryLib getInteractiveInventoryLib() {
        return interactiveInventoryLib;
    }
}
