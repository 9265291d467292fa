/*
 * Teleports a player to their bed spawn location, or tells them in red that they have no bed.
 */
package xyz.veldaren.mineconomiacore.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class bed implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] strings) {
        // Only a player has a bed; the console gets the usage.
        if (!(commandSender instanceof Player player)) return false;
        if(player.getBedSpawnLocation() == null) {
            player.sendMessage(ChatColor.RED + "Nemáš postel");
            return true;
        }
        // The location is read a second time here; the null check above has already returned when
        // no bed is set.
        player.teleport(player.getBedSpawnLocation());
        return true;
    }
}
