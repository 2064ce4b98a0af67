package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in of the Bukkit API: the base of a plug-in's main class, which the server constructs
 * with no arguments before it calls onEnable.
 */
public abstract class JavaPlugin implements Plugin {

    @Override
    public void onEnable() {
    }
}
