// Host stand-in: an inventory (a player's too, with the held slot); empty slots are null.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Inv implements PlayerInventory {
    public final String title;
    private final ItemStack[] items;
    /**
     * A plain field with no range check, while Bukkit's setHeldItemSlot throws for slots outside 0
     * to 8.
     */
    public int heldSlot;

    public Inv(int size, String title) { items = new ItemStack[size]; this.title = title; }

    @Override public int getSize() { return items.length; }
    @Override public ItemStack getItem(int index) { return items[index]; }
    @Override public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType() == Material.AIR ? null : item; }
    @Override public ItemStack[] getContents() { return items.clone(); }
    @Override public ItemStack getItemInMainHand() { return items[heldSlot] == null ? new ItemStack(Material.AIR, 0) : items[heldSlot]; }
    @Override public void setItemInMainHand(ItemStack item) { setItem(heldSlot, item); }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int rest = stacks[i].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < items.length && rest > 0; slot++) {
                    if (pass == 0 ? stacks[i].isSimilar(items[slot]) : items[slot] == null) {
                        if (items[slot] == null) {
                            items[slot] = stacks[i].clone();
                            items[slot].setAmount(0);
                        }
                        // Only the item's own maximum caps a slot here; Bukkit also caps it by the
                        // inventory's getMaxStackSize.
                        int moved = Math.min(rest, stacks[i].getMaxStackSize() - items[slot].getAmount());
                        if (moved > 0) {
                            items[slot].setAmount(items[slot].getAmount() + moved);
                            rest -= moved;
                        }
                    }
                }
            }
            if (rest > 0) left.put(i, withAmount(stacks[i], rest));
        }
        return left;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int rest = stacks[i].getAmount();
            for (int slot = 0; slot < items.length && rest > 0; slot++) {
                if (stacks[i].isSimilar(items[slot])) {
                    int taken = Math.min(rest, items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() - taken);
                    if (items[slot].getAmount() == 0) items[slot] = null;
                    rest -= taken;
                }
            }
            if (rest > 0) left.put(i, withAmount(stacks[i], rest));
        }
        return left;
    }

    private static ItemStack withAmount(ItemStack stack, int amount) {
        ItemStack copy = stack.clone();
        copy.setAmount(amount);
        return copy;
    }
}
