// Stand-in for Spigot's HandlerList; the host dispatches events itself.
package org.bukkit.event;

public class HandlerList {
}
