// Stand-in for Spigot's BarStyle: the style in use.
package org.bukkit.boss;

public enum BarStyle { SOLID }
