// Stand-in for Spigot's Sound: the sounds in use.
package org.bukkit;

public enum Sound { BLOCK_NOTE_BLOCK_BANJO, ITEM_HOE_TILL }
