// Stand-in for Spigot's TabExecutor interface.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
