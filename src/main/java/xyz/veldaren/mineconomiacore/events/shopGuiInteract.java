/*
 * Handles clicks in the shop GUI built by shopInteract.openShopGui, which stores each player's
 * shop data in storeDatas. While a player has an entry, each of their clicks is cancelled. A full
 * pickup on slot 0 or 1 trades the single or eight-fold amount after checking self-trade, buyer
 * space, buyer balance and seller stock, in that order. On success, items move from the seller's
 * to the buyer's inventory and money moves from buyer to seller, then the clicker and the online
 * owner are messaged. Closing any inventory drops the entry.
 */
package xyz.veldaren.mineconomiacore.events;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import xyz.veldaren.mineconomiacore.VeldarenCore;
import xyz.veldaren.mineconomiacore.invTools;
import xyz.veldaren.mineconomiacore.serialization;

public class shopGuiInteract implements Listener {
    /**
     * Per-player shop state: count, price, countEight and priceEight are formatted strings, stored
     * alongside the shop's inventories and buyer and seller players.
     */
    public static HashMap<Player, Map<String,Object>> storeDatas = new HashMap<>();

    @EventHandler
    public void clickEvent(InventoryClickEvent event) throws IOException, ClassNotFoundException {
        Player player = (Player) event.getWhoClicked();
        Map<String,Object> storeData = storeDatas.get(player);
        if( storeData == null) return;

        // Cancelling comes before the action filter, so no click of any kind can move items while
        // the shop GUI is open.
        event.setCancelled(true);

        // Only a pickup of the whole slot triggers a trade.
        if(event.getAction() != InventoryAction.PICKUP_ALL) return;

        //variables
        String count = (String) storeData.get("count");
        String price = (String) storeData.get("price");
        String countEight = (String) storeData.get("countEight");
        String priceEight = (String) storeData.get("priceEight");
        String itemType = ((String) storeData.get("itemType")).toLowerCase();
        // A fresh copy is deserialised on each click, so setting its amount below leaves the
        // stored string unchanged.
        ItemStack item = (ItemStack) serialization.stringToBukkitObject((String) storeData.get("item"));
        Inventory buyerInventory = (Inventory) storeData.get("buyerInventory");
        Inventory sellerInventory = (Inventory) storeData.get("sellerInventory");
        OfflinePlayer buyer = (OfflinePlayer) storeData.get("buyer");
        OfflinePlayer seller = (OfflinePlayer) storeData.get("seller");
        OfflinePlayer owner = Bukkit.getOfflinePlayer((String) storeData.get("owner"));
        Economy eco = VeldarenCore.getEconomy();

        //shop messages
        String noSpaceMessage, noMoneyMessage, noItemsMessage;
        String successUserMessage, successUserMessageEight,successOwnerMessage, successOwnerMessageEight;

        //check shop regime
        if(storeData.get("regime").equals("buy")) {
            noSpaceMessage = ChatColor.RED+"Nemáš dost místa v inventáři";
            noMoneyMessage = ChatColor.RED+"Nemáš dost peněz";
            noItemsMessage = ChatColor.RED+"Prodejce nemá dost itemů ve skladišti";
            successUserMessage = ChatColor.GREEN+"Koupil jsi "+count+"x "+itemType+" za "+price + "$";
            successUserMessageEight = ChatColor.GREEN+"Koupil jsi "+countEight+"x "+itemType+" za "+priceEight + "$";
            successOwnerMessage = ChatColor.GREEN+"Hráč " + player.getDisplayName() + " si koupil "+count+"x "+itemType+" za "+price+"$";
            successOwnerMessageEight = ChatColor.GREEN+"Hráč " + player.getDisplayName() + " si koupil "+countEight+"x "+itemType+" za "+priceEight+"$";
        } else {
            noSpaceMessage = ChatColor.RED+"Prodejce nemá dost místa ve skladišti";
            noMoneyMessage = ChatColor.RED+"Prodejce nemá dost peněz";
            noItemsMessage = ChatColor.RED+"Nemáš dost itemů";
            successUserMessage = ChatColor.GREEN+"Prodal jsi "+count+"x "+itemType+" za "+price + "$";
            successUserMessageEight = ChatColor.GREEN+"Prodal jsi "+countEight+"x "+itemType+" za "+priceEight + "$";
            successOwnerMessage = ChatColor.GREEN+"Hráč " + player.getDisplayName() + " ti prodal "+count+"x "+itemType+" za "+price+"$";
            successOwnerMessageEight = ChatColor.GREEN+"Hráč " + player.getDisplayName() + " ti prodal "+countEight+"x "+itemType+" za "+priceEight+"$";
        }

        //if single
        double finalPrice = Double.parseDouble(price);
        // Parses the strings formatted by openShopGui, e.g. count "16" and price "2.50"; slot 1
        // swaps in the eight-fold values, such as "128" and "20.00".
        int finalCount = Integer.parseInt(count);

        //if eight
        int slot = event.getRawSlot();
        if (slot == 1) {
            finalCount = Integer.parseInt(countEight);
            finalPrice = Double.parseDouble(priceEight);
        }

        // Raw slots 0 and 1 are the two trade buttons in the top inventory; other slots do
        // nothing.
        if(slot == 0 || slot == 1) {
            // Trading with oneself is refused before any inventory or balance check.
            if (seller.equals(buyer)) {
                player.sendMessage(ChatColor.RED + "Sám sobě nic prodat nemůžeš");
            } else if (invTools.getFreeSpaceForItem(buyerInventory, item) < finalCount) {
                player.sendMessage(noSpaceMessage);
            } else if (finalPrice > eco.getBalance(buyer)) {
                player.sendMessage(noMoneyMessage);
            } else if (invTools.itemAmount(sellerInventory, item) < finalCount) {
                player.sendMessage(noItemsMessage);
            } else {
                //transfer items
                item.setAmount(finalCount);
                // Items are removed from the seller before being added to the buyer, after the
                // checks above compared stock and free space with finalCount.
                sellerInventory.removeItem(item);
                buyerInventory.addItem(item);

                //transfer money
                eco.withdrawPlayer(buyer,finalPrice);
                // In buy regime the buyer is the clicker; in sell regime the buyer is the shop
                // owner.
                eco.depositPlayer(seller,finalPrice);
                //send message
                if(slot == 0) {
                    // The slot decides which message pair matches the amount traded.
                    player.sendMessage(successUserMessage);
                    sendIfOnline(owner,successOwnerMessage);
                } else {
                    player.sendMessage(successUserMessageEight);
                    sendIfOnline(owner,successOwnerMessageEight);
                }
            }
        }

    }

    @EventHandler
    public void closeEvent(InventoryCloseEvent event){
        Player player = (Player) event.getPlayer();
        // Removing the entry on any close keeps later clicks in other inventories from being
        // cancelled.
        storeDatas.remove(player);
    }

    /**
     * Delivers the message only to an online player; getPlayer is expected to be non-null then,
     * which requireNonNull asserts.
     */
    public static void sendIfOnline(OfflinePlayer player, String message){
        if(player.isOnline()) {
            Objects.requireNonNull(player.getPlayer()).sendMessage(message);
        }
    }
}
