// Stand-in for Spigot's OfflinePlayer interface.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();
    boolean isOnline();
    Player getPlayer();
}
