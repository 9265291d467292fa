// Stand-in for Spigot's PlayerMoveEvent.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
    /**
     * The from and to locations are ignored here, unlike Spigot's getFrom and getTo.
     */
    public PlayerMoveEvent(Player player, Location from, Location to) { super(player); }
}
