// Stand-in for Spigot's InventoryHolder interface.
package org.bukkit.inventory;

public interface InventoryHolder {
}
