package org.bukkit.plugin;

/**
 * Stand-in of the Bukkit API: a plug-in that the server loads and enables.
 */
public interface Plugin {

    void onEnable();
}
