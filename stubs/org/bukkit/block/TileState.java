// Stand-in for Spigot's TileState interface: a block state with persistent data.
package org.bukkit.block;

import org.bukkit.persistence.PersistentDataHolder;

public interface TileState extends BlockState, PersistentDataHolder {
}
