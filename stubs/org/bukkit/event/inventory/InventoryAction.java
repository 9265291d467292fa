// Stand-in for Spigot's InventoryAction: the actions in use.
package org.bukkit.event.inventory;

public enum InventoryAction { PICKUP_ALL, MOVE_TO_OTHER_INVENTORY }
