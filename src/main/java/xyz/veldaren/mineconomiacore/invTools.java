package xyz.veldaren.mineconomiacore;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Counts in inventories, by items similar to a given one.
 */
public class invTools {
    /** How many of the item still fit, in empty slots and on top of similar stacks. */
    public static int getFreeSpaceForItem(Inventory inventory, ItemStack item) {
        int space = 0;
        for (ItemStack slot : inventory.getContents()) {
            // The null check must come first, because calling isSimilar on an empty slot would
            // throw.
            if (slot == null) {
                space += item.getMaxStackSize();
            } else if (slot.isSimilar(item)) {
                // Clamped so an overfull stack cannot lower the total: with a maximum of 64, a
                // slot of 70 adds 0, not -6.
                space += Math.max(0, item.getMaxStackSize() - slot.getAmount());
            }
        }
        return space;
    }

    /** How many of the item the inventory holds. */
    public static int itemAmount(Inventory inventory, ItemStack item) {
        int amount = 0;
        for (ItemStack slot : inventory.getContents()) {
            // isSimilar(null) is false, so empty slots are skipped; meta must match, so renamed
            // copies are not counted.
            if (item.isSimilar(slot)) amount += slot.getAmount();
        }
        return amount;
    }
}
