/*
 * Predicts what the top inventory will hold after a shift-click move, so that
 * UpdateInventoryHolder.onClick can build, announce and apply the new top inventory. The builder
 * first gets a copy of every top slot. A move out of the top changes only the clicked slot, which
 * ends empty or holds whatever did not fit into similar bottom stacks. A move into the top merges
 * the item into similar top stacks in slot order and puts any rest into the first empty top slot.
 * Every path past the null check returns true.
 */
package nl.telberix.interactiveinventory.holders.update.click.types;

import nl.telberix.interactiveinventory.holders.update.builder.UpdateInventoryBuilder;
import nl.telberix.interactiveinventory.holders.update.click.UpdateInventoryClick;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * This is the click handle for the move to other inventory click type.
 */
public final class UpdateClickMoveToOtherInventory implements UpdateInventoryClick {

    /**
     * This is the implementation of the click handler.
     * This is a real click.
     *
     * @param inventoryClickEvent the event.
     * @param updateInventoryBuilder the updated inventory.
     *
     * @return if the case is handled.
     */
    @Override
    public boolean handleClick(InventoryClickEvent inventoryClickEvent,
                               UpdateInventoryBuilder updateInventoryBuilder) {
        if(inventoryClickEvent.getClickedInventory() == null) {
            return false;
        }

        boolean fromTopInv = inventoryClickEvent.getClickedInventory() == inventoryClickEvent.getView().getTopInventory();
        // A copy is taken so that lowering its amount below leaves the stack in the clicked
        // inventory unchanged.
        ItemStack movingItem = inventoryClickEvent.getClickedInventory().getItem(inventoryClickEvent.getSlot()).clone();
        for(int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
            // The builder starts as a full snapshot of the top inventory, so the later steps only
            // overwrite the slots that change.
            updateInventoryBuilder.setItem(updatedItemSlot, inventoryClickEvent.getView().getTopInventory().getItem(updatedItemSlot));
        }

        if(fromTopInv) {
            for(int i = 0; i < inventoryClickEvent.getView().getBottomInventory().getContents().length; i ++) {
                ItemStack itemStack = inventoryClickEvent.getView().getBottomInventory().getContents()[i];
                if(itemStack != null && itemStack.isSimilar(movingItem)) {
                    int amount = itemStack.getAmount() + movingItem.getAmount();
                    // With a max stack of 64, a bottom stack of 40 plus 30 moving gives an amount
                    // of 70 and a rest of 6, so 6 stay behind.
                    int restAmount = amount - itemStack.getMaxStackSize();

                    if(restAmount <= 0) {
                        for(int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
                            if(updatedItemSlot == inventoryClickEvent.getSlot()) {
                                updateInventoryBuilder.setItem(updatedItemSlot, null);
                            }
                        }
                        return true;
                    }

                    // The leftover goes on to the next similar bottom stacks, and the clicked slot
                    // records it in case nothing else takes it.
                    movingItem.setAmount(restAmount);

                    for(int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
                        if(updatedItemSlot == inventoryClickEvent.getSlot()) {
                            updateInventoryBuilder.setItem(updatedItemSlot, movingItem);
                        }
                    }
                }
            }

            // Any empty bottom slot is taken to hold the whole rest, so the clicked slot is
            // cleared. With no empty slot, the clicked slot keeps the rest or the original stack.
            for(int i = 0; i < inventoryClickEvent.getView().getBottomInventory().getContents().length; i ++) {
                ItemStack itemStack = inventoryClickEvent.getView().getBottomInventory().getContents()[i];
                if(itemStack == null) {
                    for(int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
                        if(updatedItemSlot == inventoryClickEvent.getSlot()) {
                            updateInventoryBuilder.setItem(updatedItemSlot, null);
                        }
                    }
                    return true;
                }
            }
            return true;
        }

        for(int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
            // This reads the live top slot rather than the builder, so merges are judged against
            // the inventory before the click.
            ItemStack itemStack = inventoryClickEvent.getView().getTopInventory().getItem(updatedItemSlot);

            if(itemStack != null && itemStack.isSimilar(movingItem)) {
                itemStack = itemStack.clone();
                int amount = itemStack.getAmount() + movingItem.getAmount();
                int restAmount = amount - itemStack.getMaxStackSize();

                if(restAmount <= 0) {
                    itemStack.setAmount(amount);
                    updateInventoryBuilder.setItem(updatedItemSlot, itemStack);
                    return true;
                }

                movingItem.setAmount(restAmount);

                // With a top stack of 50 and 20 moving (max 64), the slot is capped at 64 and 6
                // carry on to later slots.
                amount = Math.min(amount, itemStack.getMaxStackSize());
                itemStack.setAmount(amount);
                updateInventoryBuilder.setItem(updatedItemSlot, itemStack);
            }
        }

        for(int updatedItemSlot : updateInventoryBuilder.getInventorySlots()) {
            ItemStack itemStack = inventoryClickEvent.getView().getTopInventory().getItem(updatedItemSlot);
            if(itemStack == null) {
                // Only the first empty top slot gets the remaining amount. If there is none, the
                // rest is not recorded, but true is still returned.
                updateInventoryBuilder.setItem(updatedItemSlot, movingItem);
                return true;
            }
        }

        return true;
    }
}
