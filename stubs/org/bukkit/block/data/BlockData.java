// Stand-in for Spigot's BlockData interface.
package org.bukkit.block.data;

public interface BlockData {
}
