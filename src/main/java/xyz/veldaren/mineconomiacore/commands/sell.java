package xyz.veldaren.mineconomiacore.commands;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

import xyz.veldaren.mineconomiacore.VeldarenCore;
import xyz.veldaren.mineconomiacore.PDC;
import xyz.veldaren.mineconomiacore.events.sellClose;

/**
 * Opens the sell inventory, or with the argument "cancel" returns the pending sale recorded in
 * sellClose.sellItems and takes back its money.
 */
public class sell implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] strings) {
        if (!(commandSender instanceof Player player)) return false;

        if (strings.length > 0) {
            Map<String, List<Object>> MapOfSellable =  sellClose.sellItems.get(player);
            // Cancel only applies when a pending sale exists for this player; otherwise it falls
            // through and opens a fresh sell inventory.
            if (strings[0].equals("cancel") && MapOfSellable != null) {
                // Each entry is a list holding the item count at index 0 and the total price for
                // that material at index 1; the total is summed in the order the sale paid it.
                Double Price = 0.0;
                for (List<Object> ItemSale : MapOfSellable.values()) {
                    Price += (Double) ItemSale.get(1);
                }
                // The money of the sale must still be there, or nothing is returned.
                if (VeldarenCore.getEconomy().getBalance(player) < Price) {
                    player.sendMessage(ChatColor.RED + "Nemáš dost peněz");
                    return true;
                }
                for (String materialName : sellClose.sellItems.get(player).keySet()) {
                    Integer ItemCount = (Integer) MapOfSellable.get(materialName).get(0);
                    // Material keys are stored in any case, so they are upper-cased to match enum
                    // names; an unknown name throws here. What does not fit is dropped at the player.
                    player.getInventory().addItem(new ItemStack(Objects.requireNonNull(Material.getMaterial(materialName.toUpperCase())), ItemCount))
                            .values().forEach(left -> player.getLocation().getWorld().dropItemNaturally(player.getLocation(), left));
                }
                // The pending sale is removed before the withdrawal so a second cancel finds
                // nothing to refund.
                sellClose.sellItems.remove(player);
                VeldarenCore.getEconomy().withdrawPlayer(player, Price);
                player.sendMessage(ChatColor.YELLOW + "Věci ti byli navráceny");
                return true;
            }
        }
        // The flag marks that the open inventory is the sell GUI, so the close handler knows to
        // treat its contents as a sale.
        PDC.WritePlayerPDC(player, "sellGUIOpen", PersistentDataType.INTEGER, 1);
        // Clears any earlier pending sale so cancel can only undo the sale made from this new
        // inventory.
        sellClose.sellItems.remove(player);
        player.openInventory(
                Bukkit.createInventory(null,
                        36, "" + ChatColor.DARK_GREEN + ChatColor.BOLD + "Vlož itemy k prodeji"));

        return true;
    }
}
