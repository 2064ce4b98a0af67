/*
 * Checks what enabling the plug-in connects, and how buttons tag their stacks. One test sends
 * open, click, drag and close through the real event path. It expects them at a
 * BaseInventoryHolder only while that holder is on top. The other test reads the hidden lore tag a
 * button puts on its stack and shows that a second tag with the same key replaces the first.
 */
package nl.telberix.interactiveinventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.telberix.interactiveinventory.content.BaseInventoryContent;
import nl.telberix.interactiveinventory.holders.base.BaseInventoryHolder;
import nl.telberix.interactiveinventory.holders.menu.buttons.Button;
import nl.telberix.interactiveinventory.utils.ItemUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PluginStartTest {

    @Test
    void enabledPluginHandsTheFourEventsToTheHolderOnTopOnly() throws Exception {
        Player player = Host.start();
        List<String> seen = new ArrayList<>();
        // Records each of the four events by name, so the list shows both arrival and order.
        BaseInventoryHolder holder = new BaseInventoryHolder("Base", 9) {
            @Override
            protected BaseInventoryContent initializeInventoryContent() {
                return new BaseInventoryContent(9);
            }

            @Override
            public void onClick(InventoryClickEvent event) {
                seen.add("click");
            }

            @Override
            public void onDrag(InventoryDragEvent event) {
                seen.add("drag");
            }

            @Override
            public void onClose(InventoryCloseEvent event) {
                seen.add("close");
            }

            @Override
            public void onOpen(InventoryOpenEvent event) {
                seen.add("open");
            }
        };
        holder.build();
        // The open event arrives here, so "open" comes first in the expected list.
        holder.open(player);
        Host.click(player, 0);
        Host.drag(player, Collections.singletonMap(0, Host.item(Material.DIAMOND, 1)));
        player.closeInventory();
        // Each event reached the holder exactly once, in the order it was sent.
        assertEquals(List.of("open", "click", "drag", "close"), seen);

        // A plain chest with a null holder is on top now, so none of these events reach the holder
        // and the count stays 4.
        player.openInventory(Bukkit.createInventory(null, 9, "Chest"));
        Host.click(player, 0);
        Host.drag(player, Collections.singletonMap(0, Host.item(Material.DIAMOND, 1)));
        player.closeInventory();
        assertEquals(4, seen.size());
    }

    @Test
    void buttonStackCarriesItsIdAndASecondTagReplacesTheFirst() {
        Button button = Host.button(0, Material.DIAMOND, () -> { });
        // Setting the stack adds the button=<id> tag.
        button.setItemStack(button.initializeItemStack());
        ItemStack stack = button.getItemStack();
        assertEquals(List.of("button=" + button.getUniqueId()), visible(stack));
        // The hidden lore makes the stack differ from a plain diamond of the same amount.
        assertFalse(stack.isSimilar(Host.item(Material.DIAMOND, 1)));

        // Same key, so the old button line is replaced; the owner tag is then appended after it.
        ItemUtil.setTagString(stack, "button", "other");
        ItemUtil.setTagString(stack, "owner", "me");
        // The clone keeps both lines in order, since the tag is part of the meta.
        assertEquals(List.of("button=other", "owner=me"), visible(stack.clone()));
    }

    private static List<String> visible(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        for (String line : stack.getItemMeta().getLore()) {
            // Every hidden line starts with a colour marker, which is what keeps it out of the
            // tooltip.
            assertEquals(ChatColor.COLOR_CHAR, line.charAt(0));
            // Removing the markers leaves the readable key=value text.
            lines.add(line.replace(String.valueOf(ChatColor.COLOR_CHAR), ""));
        }
        return lines;
    }
}
