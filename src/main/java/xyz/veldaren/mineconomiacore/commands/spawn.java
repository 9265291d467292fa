/*
 * Teleports the sending player to the spawn location of the world named "world".
 */
package xyz.veldaren.mineconomiacore.commands;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class spawn implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] strings) {
        // Only a player can be sent; the console gets the usage.
        if (!(commandSender instanceof Player player)) return false;
        // requireNonNull throws if no world with that exact name is loaded.
        player.teleport(Objects.requireNonNull(Bukkit.getWorld("world")).getSpawnLocation());
        return true;
    }
}
