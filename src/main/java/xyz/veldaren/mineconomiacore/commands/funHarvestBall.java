/*
 * Gives the player sixteen snowballs named in aqua that glow from a hidden Unbreaking enchantment;
 * other senders get nothing.
 */
package xyz.veldaren.mineconomiacore.commands;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

public class funHarvestBall implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] strings) {
        if (commandSender instanceof Player) {
            ItemStack ball = new ItemStack(Material.SNOWBALL, 16);
            ItemMeta ballMeta = ball.getItemMeta(); assert ballMeta != null;
            // The true flag ignores the enchantment's level limit, and the flag below hides the
            // entry so only the glint shows.
            ballMeta.addEnchant(Enchantment.DURABILITY, 1, true);
            ballMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            ballMeta.setDisplayName(ChatColor.AQUA + "Koule zábavného sklízení");
            ball.setItemMeta(ballMeta);
            ((Player) commandSender).getInventory().addItem(ball);
        }
        // True is returned for every sender, so no usage is ever printed.
        return true;
    }
}
