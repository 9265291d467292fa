/*
 * Teleports a player to the spawn of the world named in the first argument. If no such world
 * exists, it lists the names of all loaded worlds instead.
 */
package xyz.veldaren.mineconomiacore.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class tpw implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, String[] args) {
        if (commandSender instanceof Player) {
            if (args.length > 0) {
                // The world is looked up twice. The assert below only restates the first check and
                // runs only when assertions are enabled.
                if (Bukkit.getWorld(args[0]) != null) {
                    commandSender.sendMessage(ChatColor.AQUA + "Budeš teleportován!");
                    World world = Bukkit.getWorld(args[0]);
                    Player player = (Player) commandSender;
                    assert world != null;
                    player.teleport(world.getSpawnLocation());
                    return true;
                } else {
                    commandSender.sendMessage(ChatColor.RED + "Svět neexistuje");
                    commandSender.sendMessage(ChatColor.YELLOW + "Dostupné světy:");
                    for (World world:Bukkit.getWorlds()) {
                        commandSender.sendMessage(world.getName());
                    }
                }
            } else {
                commandSender.sendMessage("Musíš definovat svět. /tpw <svět>");
            }
        } else {
            commandSender.sendMessage(ChatColor.RED + "Pouze pro hráče.");
        }
        // Every path except a successful teleport returns false, so Bukkit also shows the
        // command's usage text after the messages above.
        return false;
    }
}
