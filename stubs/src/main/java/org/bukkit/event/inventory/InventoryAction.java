package org.bukkit.event.inventory;

/**
 * Stand-in of the Bukkit API: what a click does, as the server decided it.
 */
public enum InventoryAction {
    NOTHING,
    PICKUP_ALL,
    PICKUP_HALF,
    PLACE_ALL,
    PLACE_SOME,
    PLACE_ONE,
    SWAP_WITH_CURSOR,
    DROP_ALL_SLOT,
    DROP_ONE_SLOT,
    MOVE_TO_OTHER_INVENTORY,
    HOTBAR_MOVE_AND_READD,
    HOTBAR_SWAP,
    CLONE_STACK,
    COLLECT_TO_CURSOR
}
