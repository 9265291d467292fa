/*
 * Lets a player set one line of the sign they are looking at. The arguments have & color codes
 * translated, are joined with spaces and split again by VeldarenCore.getArgs, which must yield
 * exactly a line number and the text. Tab completion offers nothing.
 */
package xyz.veldaren.mineconomiacore.commands;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.veldaren.mineconomiacore.VeldarenCore;

public class editSign implements TabExecutor {

    @Override @Nullable
    public List<String> onTabComplete(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] strings) {
        return List.of();
    }

    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] args) {
        StringBuilder argsString = new StringBuilder();
        for(String arg : args) {
            // Each argument gets a trailing space, so the joined string always ends with one.
            argsString.append(ChatColor.translateAlternateColorCodes('&', arg)).append(" ");
        }
        List<String> pArgs = VeldarenCore.getArgs(argsString.toString());
        if(pArgs.size() != 2) {
            commandSender.sendMessage(ChatColor.RED  + "špatný počet argumentů");
            return false;
        }
        // The argument count is checked first, so the console gets the usage only after that
        // check.
        if (!(commandSender instanceof Player player)) return false;
        // Only a block within five blocks along the line of sight is checked; any other block
        // state gets the red message.
        if (player.getTargetBlock(null, 5).getState() instanceof Sign sign) {
            // The first argument is a 1-based line number; "1" maps to sign line 0.
            if (!pArgs.get(0).matches("[1-4]")) {
                commandSender.sendMessage(ChatColor.RED + "číslo řádku musí být 1 až 4");
                return false;
            }
            // For pArgs "3" and "§aHi", line index 2 gets the text.
            sign.setLine(Integer.parseInt(pArgs.get(0)) - 1, pArgs.get(1));
            commandSender.sendMessage(ChatColor.GREEN + "Cedulka upravena");
            // update writes the changed state back to the block; without it the edit stays only in
            // the snapshot.
            sign.update();
        } else {
            commandSender.sendMessage(ChatColor.RED + "musíš se dívat na cedulku");
        }

        return true;
    }
}
