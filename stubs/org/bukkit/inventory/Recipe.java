// Stand-in for Spigot's Recipe interface.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
