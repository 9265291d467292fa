/*
 * Checks selling for money. mcore setSellItem prices the held item in config.yml, /sell opens a
 * GUI, and closing it pays for priced items and gives back the rest. sell cancel reverses the last
 * sale once. Balances come from the Vault economy held by VeldarenCore, and item counts from
 * invTools.itemAmount.
 */
package xyz.veldaren.mineconomiacore;

import static org.bukkit.Material.STONE;
import static org.bukkit.Material.WHEAT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static xyz.veldaren.mineconomiacore.TestServer.host;
import static xyz.veldaren.mineconomiacore.TestServer.lastMessage;
import static xyz.veldaren.mineconomiacore.TestServer.reply;

import java.io.File;
import java.util.List;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Inv;
import standin.SimPlayer;
import standin.SimWorld;

class SellTest {
    private final Economy eco = VeldarenCore.getEconomy();

    /** Prices wheat at 0.5, then sells 64 and 32 wheat and a stone through /sell. */
    private static SimPlayer sellWheat(String name) {
        SimPlayer player = host.player(name);
        player.inventory.setItem(0, new ItemStack(WHEAT));
        // The price is taken from the item in hand, so slot 0 holds wheat only for this command
        // and is emptied before selling.
        host.dispatchCommand(player, "mcore setSellItem 0.5");
        player.inventory.setItem(0, null);
        host.dispatchCommand(player, "sell");
        Inv gui = (Inv) player.view.getTopInventory();
        gui.setItem(0, new ItemStack(WHEAT, 64));
        gui.setItem(1, new ItemStack(WHEAT, 32));
        // 96 wheat at 0.5 comes to 48.0. The stone has no price and goes back to the player when
        // the GUI closes.
        gui.setItem(2, new ItemStack(STONE));
        player.closeInventory();
        return player;
    }

    private static int count(SimPlayer player, ItemStack item) {
        return invTools.itemAmount(player.inventory, item);
    }

    @Test
    void setSellItemSavesThePriceAndTabCompletionOffersBothSubcommands() {
        SimPlayer admin = host.player("Admin");
        admin.inventory.setItem(0, new ItemStack(WHEAT));
        host.dispatchCommand(admin, "mcore setSellItem 0.5");
        assertEquals("Nastaveno", lastMessage(admin));
        // Read from disk again, which proves the price was saved to the file under the material
        // name WHEAT.
        assertEquals(0.5, YamlConfiguration.loadConfiguration(new File("config.yml")).getDouble("sellItems.WHEAT"));
        // An empty first argument offers both subcommands, in this order.
        assertEquals(List.of("setSpecial", "setSellItem"), host.getPluginCommand("mcore").tabComplete(admin, "mcore", new String[] {""}));
    }

    @Test
    void closingTheSellGuiPaysForSellableItemsAndReturnsTheRest() {
        SimPlayer kim = sellWheat("Kim");
        assertEquals(48.0, eco.getBalance(kim));
        assertEquals(1, count(kim, new ItemStack(STONE)));
        assertEquals(0, count(kim, new ItemStack(WHEAT)));
        assertTrue(kim.messages.contains(ChatColor.YELLOW + "96x wheat za 48.00$"));
        // The total line is the second to last message.
        assertEquals("§aCelkový zisk: 48.00$ §c§lZRUŠIT", kim.messages.get(kim.messages.size() - 2));
    }

    @Test
    void sellCancelReturnsTheLastSaleOnce() {
        SimPlayer lea = sellWheat("Lea");
        // Cancelling returns all 96 wheat, takes back the 48.0 and closes the view.
        host.dispatchCommand(lea, "sell cancel");
        assertEquals(96, count(lea, new ItemStack(WHEAT)));
        assertEquals(0.0, eco.getBalance(lea));
        assertEquals(ChatColor.YELLOW + "Věci ti byli navráceny", lastMessage(lea));
        assertNull(lea.view);

        // A second cancel finds no sale to undo. The count stays at 96, and the 36-slot sell GUI
        // opens instead.
        host.dispatchCommand(lea, "sell cancel");
        assertEquals(96, count(lea, new ItemStack(WHEAT)));
        assertEquals("§2§lVlož itemy k prodeji", ((Inv) lea.view.getTopInventory()).title);
        assertEquals(36, lea.view.getTopInventory().getSize());
    }

    @Test
    void sellCancelNeedsTheMoneyBackAndDropsWhatDoesNotFit() {
        SimPlayer ned = sellWheat("Ned");
        // Leaves 38.0 of the 48.0, which is too little to pay back the sale, so the refusal moves
        // neither items nor money.
        eco.withdrawPlayer(ned, 10);
        assertEquals(ChatColor.RED + "Nemáš dost peněz", reply(ned, "sell cancel"));
        assertEquals(0, count(ned, new ItemStack(WHEAT)));
        assertEquals(38.0, eco.getBalance(ned));

        eco.depositPlayer(ned, 10);
        // With all 36 slots full of stone the returned wheat cannot fit. It is dropped in world,
        // 96 items across the new drops.
        for (int slot = 0; slot < 36; slot++) ned.inventory.setItem(slot, new ItemStack(STONE, 64));
        var drops = ((SimWorld) host.getWorld("world")).drops;
        int dropped = drops.size();
        host.dispatchCommand(ned, "sell cancel");
        assertEquals(0.0, eco.getBalance(ned));
        assertEquals(96, drops.subList(dropped, drops.size()).stream().mapToInt(drop -> drop.getItemStack().getAmount()).sum());
    }

    @Test
    void nothingIsPaidForAnEmptySaleOrAnotherInventory() {
        SimPlayer max = host.player("Max");
        host.dispatchCommand(max, "sell");
        ((Inv) max.view.getTopInventory()).setItem(0, new ItemStack(STONE));
        // Only unpriced stone was put in, so nothing is sold and the stone comes back.
        max.closeInventory();
        assertEquals(ChatColor.YELLOW + "Nic jsi neprodal", lastMessage(max));
        assertEquals(1, count(max, new ItemStack(STONE)));

        // A plain 9-slot inventory. Closing it pays nothing and keeps its wheat, so only the sell
        // GUI is handled.
        max.openInventory(Bukkit.createInventory(null, 9, "Truhla")).getTopInventory().setItem(0, new ItemStack(WHEAT, 64));
        max.closeInventory();
        assertEquals(0.0, eco.getBalance(max));
        assertEquals(0, count(max, new ItemStack(WHEAT)));
    }
}
