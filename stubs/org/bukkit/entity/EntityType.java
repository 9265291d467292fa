// Stand-in for Spigot's EntityType: the types in use.
package org.bukkit.entity;

public enum EntityType { PLAYER, SNOWBALL, ITEM_FRAME, DROPPED_ITEM }
