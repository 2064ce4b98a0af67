package org.bukkit;

/**
 * Stand-in of the Bukkit API: the colour codes that the plug-in uses.
 */
public enum ChatColor {
    GREEN('a');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new String(new char[] {COLOR_CHAR, code});
    }
}
