// Stand-in for Spigot's Entity interface (with Nameable's custom name).
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    EntityType getType();
    Location getLocation();
    boolean teleport(Location location);
    String getCustomName();
    void setCustomName(String name);
}
