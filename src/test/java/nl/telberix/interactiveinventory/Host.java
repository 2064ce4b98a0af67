/*
 * Gives each test a server with the plug-in from plugin.yml enabled, plus a new player. click and
 * drag build their events on the player's open view and dispatch them through the plug-in manager.
 * They return the event so tests can read whether it was cancelled. Menu and button let a test
 * describe a menu's content or a button's action as a lambda, and built lets a holder be built and
 * used in one expression.
 */
package nl.telberix.interactiveinventory;

import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.telberix.interactiveinventory.content.MenuInventoryContent;
import nl.telberix.interactiveinventory.holders.base.BaseInventoryHolder;
import nl.telberix.interactiveinventory.holders.menu.MenuInventoryHolder;
import nl.telberix.interactiveinventory.holders.menu.buttons.Button;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * The server's part in the tests, on the Bukkit stand-in: a fresh server with the plug-in that
 * plugin.yml names enabled, a player, and clicks and drags sent through the plug-in manager.
 */
public final class Host {

    private Host() {
    }

    public static Player start() throws Exception {
        // Runs before the plug-in is enabled, so the enable runs against the reset server.
        Bukkit.resetServer();
        // The \A delimiter makes the whole file one token. Unlike ServerStart, the key may appear
        // anywhere, and the first match wins.
        Matcher main = Pattern.compile("main:\\s*(\\S+)").matcher(
                new Scanner(Host.class.getResourceAsStream("/plugin.yml"), "UTF-8").useDelimiter("\\A").next());
        // The result of find is not checked; with no match, group(1) throws IllegalStateException.
        main.find();
        ((Plugin) Class.forName(main.group(1)).getDeclaredConstructor().newInstance()).onEnable();
        return new Player("player");
    }

    /**
     * Raw slots count the top inventory first and the player's own inventory after it: with a
     * 9-slot top, raw slot 9 is the player's slot 0, and -999 lies outside both.
     */
    public static InventoryClickEvent click(Player player, int rawSlot, InventoryAction action, ItemStack cursor, int hotbarKey) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), rawSlot, action, cursor, hotbarKey);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    public static InventoryClickEvent click(Player player, int rawSlot) {
        // A plain left pickup with an empty cursor, and -1 as the hotbar key.
        return click(player, rawSlot, InventoryAction.PICKUP_ALL, null, -1);
    }

    public static InventoryDragEvent drag(Player player, Map<Integer, ItemStack> newItems) {
        // Keys are raw slots, so one drag can cover slots in both inventories.
        InventoryDragEvent event = new InventoryDragEvent(player.getOpenInventory(), newItems);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    public static ItemStack item(Material type, int amount) {
        return new ItemStack(type, amount);
    }

    /**
     * Returns the same holder, so construction, build and assignment fit in one expression.
     */
    public static <T extends BaseInventoryHolder> T built(T holder) {
        holder.build();
        return holder;
    }

    /**
     * The inventory on top of what the player sees, null when nothing is open.
     */
    public static Inventory top(Player player) {
        // The check is needed because tests close the view and then expect null here.
        return player.getOpenInventory() == null ? null : player.getOpenInventory().getTopInventory();
    }

    /**
     * A button showing one item of the type that runs onClick when clicked.
     */
    public static Button button(int slot, Material type, Runnable onClick) {
        // initializeItemStack returns a new stack on each call, so the button never shares one
        // with a caller.
        return new Button(slot) {
            @Override
            public ItemStack initializeItemStack() {
                return item(type, 1);
            }

            @Override
            public void onClickItem(InventoryClickEvent event) {
                onClick.run();
            }
        };
    }

    /**
     * A menu whose content is filled by the given code.
     */
    public static class Menu extends MenuInventoryHolder {

        /**
         * Runs each time the content is initialized, not when the menu is constructed.
         */
        private final Consumer<MenuInventoryContent> fill;

        public Menu(int size, Consumer<MenuInventoryContent> fill) {
            super("Menu", size);
            this.fill = fill;
        }

        @Override
        public MenuInventoryContent initializeMenuInventoryContent() {
            // The size comes from the holder, so content and inventory always match; for size 0
            // the tests expect getInventorySize to throw IllegalArgumentException.
            MenuInventoryContent content = new MenuInventoryContent(getInventorySize());
            fill.accept(content);
            return content;
        }

        @Override
        public void onDrag(InventoryDragEvent event) {
        }

        @Override
        public void onClose(InventoryCloseEvent event) {
        }

        @Override
        public void onOpen(InventoryOpenEvent event) {
        }
    }
}
