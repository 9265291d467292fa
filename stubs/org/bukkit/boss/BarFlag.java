// Stand-in for Spigot's BarFlag: none is in use.
package org.bukkit.boss;

public enum BarFlag { }
