/*
 * Lets a player rewrite the text on the sign they are looking at. The arguments are
 * color-translated, joined with spaces and split again by VeldarenCore.getArgs. Exactly four
 * resulting values are then passed in order to SignHandler.changeSignText.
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
import xyz.veldaren.mineconomiacore.handlers.SignHandler;

public class setSign implements TabExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] args) {
        // Each argument has its '&' color codes turned into real color codes and gets a trailing
        // space, so that getArgs can split the joined string again.
        StringBuilder argsString = new StringBuilder();
        for (String arg:args) {
            argsString.append(ChatColor.translateAlternateColorCodes('&', arg)).append(" ");
        }
        List<String> pArgs = VeldarenCore.getArgs(argsString.toString());
        // The count is checked before the sender type, so the console also gets this message when
        // it gives the wrong number of values.
        if (pArgs.size() != 4) {
            commandSender.sendMessage(ChatColor.RED + "špatný počet argumentů");
            return false;
        }
        if (!(commandSender instanceof Player p)) return false;
        // A null transparency set means only air is looked through, up to 5 blocks away; anything
        // else in the way is taken as the target.
        if (p.getTargetBlock(null, 5).getState() instanceof Sign hit) {
            SignHandler.changeSignText(hit, pArgs.get(0), pArgs.get(1), pArgs.get(2), pArgs.get(3));
            commandSender.sendMessage(ChatColor.GREEN + "Cedulka nastavena");
            // The block state is a snapshot, so the new text reaches the world only through
            // update().
            hit.update();
        } else {
            commandSender.sendMessage(ChatColor.RED + "musíš se dívat na cedulku");
        }
        return true;

    }

    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] strings) {
        return List.of();
    }
}
