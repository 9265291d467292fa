// Stand-in for Spigot's Sign interface.
package org.bukkit.block;

public interface Sign extends TileState {
    String getLine(int index);
    void setLine(int index, String line);
}
