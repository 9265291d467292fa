// Stand-in for Spigot's ItemFlag: the flag in use.
package org.bukkit.inventory;

public enum ItemFlag { HIDE_ENCHANTS }
