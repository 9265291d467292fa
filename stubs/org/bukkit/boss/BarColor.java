// Stand-in for Spigot's BarColor: the colours in use.
package org.bukkit.boss;

public enum BarColor { YELLOW, GREEN }
