/*
 * Builds a two-page written guide book with BookUtil and opens it for the player who ran the
 * command. The first page is a title page and the second lists five topics, each on its own line
 * with a blank line between.
 */
package xyz.veldaren.mineconomiacore.commands;

import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import xyz.upperlevel.spigot.book.BookUtil;

public class BookCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Senders other than players get no book and no message.
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // Each page is built line by line, and newLine ends the current line. The empty string
            // between two ChatColor values turns the expression into string concatenation, since
            // two enum constants cannot be added with plus.
            ItemStack book = BookUtil.writtenBook()
                    .author("Temný řád serveru Veldaren")
                    .title("Příručka nejen pro začátečníky")
                    .pages(
                            new BookUtil.PageBuilder()
                                    .newLine()
                                    .add(new TextComponent(ChatColor.GOLD + "" + ChatColor.BOLD + "VELDAREN")).newLine()
                                    .add(ChatColor.ITALIC + "" + ChatColor.GRAY + "Economy server").newLine()
                                    .newLine()
                                    .add(ChatColor.GOLD  + "■■■■■■■■■■■■■■■■■■■").newLine()
                                    .add(ChatColor.GRAY + "Užitečná příručka nejen pro nové hráče").newLine()
                                    .add(ChatColor.GOLD  + "■■■■■■■■■■■■■■■■■■■").newLine()
                                    .newLine()
                                    .newLine()
                                    .newLine()
                                    .add(ChatColor.GOLD + "" + ChatColor.BOLD + "TIP: " + ChatColor.BLACK + "pro rychlou navigaci klikej na položky v obsahu")
                                    .build(),
                            new BookUtil.PageBuilder()
                                    .add(ChatColor.GOLD + "" + ChatColor.BOLD + "OBSAH (1/2)")
                                    .newLine()
                                    .newLine()
                                    .newLine()
                                    .add(ChatColor.GRAY + "- Kde vzít peníze?").newLine()
                                    .newLine()
                                    .add(ChatColor.GRAY + "- Tvůj první pozemek").newLine()
                                    .newLine()
                                    .add(ChatColor.GRAY + "- Co je to pravítko").newLine()
                                    .newLine()
                                    .add(ChatColor.GRAY + "- Tvůj první obchod").newLine()
                                    .newLine()
                                    .add(ChatColor.GRAY + "- Využij pozemek")
                                    .build()
                    )
                    .build();

            // The book is built again on every call and passed straight to BookUtil for display;
            // it is not stored anywhere.
            BookUtil.openPlayer(player, book);
        }
        // True is returned even for the console, so Bukkit never prints the usage for this
        // command.
        return true;
    }
}
