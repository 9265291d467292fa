// Stand-in for Spigot's ItemStack: a material, an amount and a meta that is copied in and out.
package org.bukkit.inventory;

import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements ConfigurationSerializable, Cloneable {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getMaxStackSize() { return type.getMaxStackSize(); }

    public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta == null ? standin.Meta.forType(type) : meta.clone(); }

    /**
     * Unlike Spigot's ItemStack, this never checks that the meta suits the material, so it always
     * returns true.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    public boolean isSimilar(ItemStack stack) { return stack != null && stack.type == type && Objects.equals(stack.getItemMeta(), getItemMeta()); }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    /**
     * The amount is always written here, while Spigot's ItemStack leaves out an amount of 1.
     */
    @Override
    public Map<String, Object> serialize() { return meta == null ? Map.of("type", type.name(), "amount", amount) : Map.of("type", type.name(), "amount", amount, "meta", meta); }

    public static ItemStack deserialize(Map<String, Object> args) {
        ItemStack stack = new ItemStack(Material.valueOf((String) args.get("type")), ((Number) args.get("amount")).intValue());
        stack.setItemMeta((ItemMeta) args.get("meta"));
        return stack;
    }
}
