// Stand-in for Spigot's Location: a world and coordinates, serializable with the world's name.
package org.bukkit;

import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class Location implements ConfigurationSerializable, Cloneable {
    private World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public World getWorld() { return world; }
    public Block getBlock() { return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ()); }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public void setY(double y) { this.y = y; }
    /**
     * Ignores the worlds, whereas Spigot throws IllegalArgumentException for another world.
     */
    public double distance(Location o) { return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z)); }

    @Override
    public Location clone() { return new Location(world, x, y, z); }

    @Override
    public boolean equals(Object o) { return o instanceof Location l && l.world == world && l.x == x && l.y == y && l.z == z; }

    @Override
    public int hashCode() { return Double.hashCode(x + 31 * y + 961 * z); }

    /**
     * Spigot also writes yaw and pitch, which this stub lacks.
     */
    @Override
    public Map<String, Object> serialize() { return Map.of("world", world.getName(), "x", x, "y", y, "z", z); }

    public static Location deserialize(Map<String, Object> args) {
        return new Location(Bukkit.getWorld((String) args.get("world")), ((Number) args.get("x")).doubleValue(),
                ((Number) args.get("y")).doubleValue(), ((Number) args.get("z")).doubleValue());
    }
}
