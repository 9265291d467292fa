// Stand-in for Spigot's Listener interface.
package org.bukkit.event;

public interface Listener {
}
