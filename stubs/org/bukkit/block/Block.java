// Stand-in for Spigot's Block interface.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public interface Block {
    Material getType();
    Location getLocation();
    BlockState getState();
    BlockData getBlockData();
    void setBlockData(BlockData data);
}
