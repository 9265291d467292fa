// Stand-in for Spigot's BlockState interface.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public interface BlockState {
    Location getLocation();
    World getWorld();
    int getX();
    int getY();
    int getZ();
    boolean update();
}
