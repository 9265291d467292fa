// Stand-in for Spigot's Snowball interface.
package org.bukkit.entity;

public interface Snowball extends Projectile {
}
