// Stand-in for Spigot's ProjectileSource interface.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
