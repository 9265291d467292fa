/*
 * Admin command with two subcommands that act on the item in the player's main hand; both write to
 * the shared publicValues.config and save it to config.yml. setSpecial tags the held item with
 * special set to 1 and stores it under special.item, and setSellItem stores a price for the held
 * item's material under sellItems. An unknown subcommand, a missing first argument or a non-player
 * sender shows the usage.
 */
package xyz.veldaren.mineconomiacore.commands;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.veldaren.mineconomiacore.PDC;
import xyz.veldaren.mineconomiacore.publicValues;

public class mcore implements TabExecutor {
    @Override public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, String[] args) {
        if (!(commandSender instanceof Player player) || args.length == 0) return false;
        PlayerInventory inventory = player.getInventory();
        ItemStack item = inventory.getItemInMainHand();
        if(Objects.equals(args[0], "setSpecial")) {
            ItemMeta meta = item.getItemMeta(); assert meta != null;
            PDC.WriteItemMetaPDC(meta, "special", PersistentDataType.INTEGER, 1);
            item.setItemMeta(meta);

            // The whole tagged stack is stored, not just its material.
            publicValues.config.set("special.item", item);
            try {
                publicValues.config.save("config.yml");
            } catch (IOException e) {
                // A failed save is rethrown unchecked, so the command ends with an error instead
                // of returning.
                throw new RuntimeException(e);
            }

            return true;
        } else if(Objects.equals(args[0], "setSellItem")) {
            // Sell prices are keyed by material name, so all items of one type share a price;
            // args[1] must parse as a double, else the usage is shown.
            if (args.length < 2) return false;
            try {
                // Holding a diamond with the arguments setSellItem 2.5 sets sellItems.DIAMOND to
                // 2.5.
                publicValues.config.set("sellItems." + item.getType().name(), Double.parseDouble(args[1]));
            } catch (NumberFormatException e) {
                return false;
            }
            try {
                publicValues.config.save("config.yml");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            player.sendMessage("Nastaveno");
            return true;
        }
        return false;
    }

    @Override @Nullable
    public List<String> onTabComplete(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] strings) {

        // The same two names are offered at every argument position, whatever has already been
        // typed.
        List<String> completions = new ArrayList<>();

        completions.add("setSpecial");
        completions.add("setSellItem");

        return completions;
    }
}
