// Stand-in for Spigot's PlayerItemHeldEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemHeldEvent extends PlayerEvent {
    private final int current;

    /**
     * The previous slot is ignored here, while Spigot's event keeps it for getPreviousSlot.
     */
    public PlayerItemHeldEvent(Player player, int previous, int current) { super(player); this.current = current; }

    public int getNewSlot() { return current; }
}
