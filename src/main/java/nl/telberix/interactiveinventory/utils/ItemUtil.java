package nl.telberix.interactiveinventory.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemUtil {

    private ItemUtil() {
    }

    /**
     * Tags the stack with key=value as a lore line that players do not see, since this API level
     * has no custom item tags. A second tag with the same key replaces the first. The tag is part of
     * the meta, so it survives clone and makes isSimilar tell a tagged stack from a plain one.
     */
    public static void setTagString(ItemStack itemStack, String key, String value) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        List<String> lore = itemMeta.getLore() == null ? new ArrayList<>() : itemMeta.getLore();
        String hiddenKey = hide(key + "=");

        lore.removeIf(line -> line.startsWith(hiddenKey));
        lore.add(hiddenKey + hide(value));
        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);
    }

    // A colour code before each character makes the whole line invisible in the tooltip.
    private static String hide(String text) {
        StringBuilder hidden = new StringBuilder();
        for (char character : text.toCharArray()) {
            hidden.append(ChatColor.COLOR_CHAR).append(character);
        }
        return hidden.toString();
    }
}
