/*
 * Reads the main class name from plugin.yml on the classpath, creates that class and enables it,
 * then builds a 27-slot menu with one diamond button in slot 13 and fillers in every other slot.
 * It opens the menu for a player and sends a click on slot 13 through the plug-in manager; nothing
 * here calls the menu directly. It then prints whether the click was cancelled, the player's slot
 * 0, and the menu's title and two slots. Enabling must come before the click, and build must come
 * before open.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import nl.telberix.interactiveinventory.content.MenuInventoryContent;
import nl.telberix.interactiveinventory.holders.menu.MenuInventoryHolder;
import nl.telberix.interactiveinventory.holders.menu.buttons.BorderButton;
import nl.telberix.interactiveinventory.holders.menu.buttons.Button;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * The start, on the Bukkit stand-in of stubs/: does the server's part (loads the class that
 * plugin.yml names and enables it), then opens a small menu for a stand-in player as a plug-in
 * using the library would, clicks its button and prints what the player has and sees.
 */
public class ServerStart {

    public static void main(String[] args) throws Exception {
        // Stays null when no line starts with "main:", and then the class lookup below fails.
        String main = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ClassLoader.getSystemResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Only a key at the very start of a line counts, and a later match overwrites an
                // earlier one; "main: a.b.C" gives "a.b.C" after the trim.
                if (line.startsWith("main:")) main = line.substring("main:".length()).trim();
            }
        }
        // The named class must implement Plugin and have a no-argument constructor, or this line
        // throws.
        Plugin plugin = (Plugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        System.out.println("Enabled " + main);

        Player player = new Player("Steve");
        MenuInventoryHolder shop = new MenuInventoryHolder("Shop", 27) {
            @Override
            public MenuInventoryContent initializeMenuInventoryContent() {
                // Made with the same size, 27, as the holder above.
                MenuInventoryContent content = new MenuInventoryContent(27);
                // 13 is row 1, column 4 of the 3x9 grid (1 * 9 + 4), the centre slot.
                content.addButton(new Button(13) {
                    @Override
                    public ItemStack initializeItemStack() {
                        ItemStack itemStack = new ItemStack(Material.DIAMOND, 1);
                        ItemMeta itemMeta = itemStack.getItemMeta();
                        itemMeta.setDisplayName("Take a diamond");
                        itemStack.setItemMeta(itemMeta);
                        return itemStack;
                    }

                    @Override
                    public void onClickItem(InventoryClickEvent event) {
                        // This sets slot 0 rather than adding, so two clicks still leave one
                        // diamond there.
                        event.getWhoClicked().getInventory().setItem(0, new ItemStack(Material.DIAMOND, 1));
                    }
                });
                // Runs after the diamond is added, so slot 13 is no longer empty and keeps its
                // button.
                content.fillEmptySlotsWithButtons(new BorderButton(0));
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
        };
        // Must run before open; MenuTest expects getInventory to throw on an unbuilt holder.
        shop.build();
        shop.open(player);

        // Raw slot 13 lies in the top inventory, with an empty cursor and -1 as the hotbar key, as
        // the tests pass for plain clicks.
        InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), 13, InventoryAction.PICKUP_ALL, null, -1);
        Bukkit.getPluginManager().callEvent(click);
        System.out.println(player.getName() + " clicked slot 13, click cancelled: " + click.isCancelled());
        System.out.println(player.getName() + " has: " + player.getInventory().getItem(0));
        System.out.println(player.getName() + " sees: " + player.getOpenInventory().getTopInventory().getTitle()
                + ", slot 13: " + shop.getInventory().getItem(13) + ", slot 0: " + shop.getInventory().getItem(0));
    }
}
