// Stand-in for Spigot's Particle: the particles in use.
package org.bukkit;

public enum Particle { EXPLOSION_NORMAL }
