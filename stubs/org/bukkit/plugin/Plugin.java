// Stand-in for Spigot's Plugin interface.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
