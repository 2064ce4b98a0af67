package org.bukkit;

/**
 * Stand-in of the Bukkit API (item types of Minecraft 1.8 to 1.12): the types that the plug-in, its
 * example and its tests use, each with its maximum stack size.
 */
public enum Material {
    ARROW(64),
    DIAMOND(64),
    ENDER_PEARL(16),
    STAINED_CLAY(64),
    STAINED_GLASS_PANE(64);

    private final int maxStackSize;

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }
}
