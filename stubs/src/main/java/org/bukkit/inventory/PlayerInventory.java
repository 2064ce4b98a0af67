package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Stand-in of the Bukkit API: a player's own 36 slots, 0 to 8 the hotbar.
 */
public class PlayerInventory extends Inventory {

    public PlayerInventory(HumanEntity owner) {
        super(owner, 36, "Inventory");
    }
}
