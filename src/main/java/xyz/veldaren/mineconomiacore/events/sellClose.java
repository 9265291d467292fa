/*
 * Turns the closing of a sell GUI into a sale. Each stack in the closed inventory is priced from
 * the config path "sellItems.<MATERIAL>": unpriced stacks go back to the player, and priced ones
 * are totalled per material. The totals are stored per player and listed in chat, with a clickable
 * cancel link that runs "/sell cancel". The grand total is then deposited through the plugin's
 * economy.
 */
package xyz.veldaren.mineconomiacore.events;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

import xyz.veldaren.mineconomiacore.VeldarenCore;
import xyz.veldaren.mineconomiacore.PDC;
import xyz.veldaren.mineconomiacore.publicValues;

public class sellClose implements Listener {
    /**
     * Last sale per player, mapping a material name to a two-element list of [Integer count,
     * Double price]; a new sale by the same player replaces the previous entry.
     */
    public static HashMap<Player, Map<String,List<Object>>> sellItems = new HashMap<>();

    @EventHandler
    public void sellItemsPrep(InventoryCloseEvent event){
        Player player = (Player) event.getPlayer();
        // Only inventories flagged with the "sellGUIOpen" marker in the player's data container
        // are handled. The marker is deleted below, so a later close does not sell again.
        if (PDC.GetPlayerPDC(player,"sellGUIOpen", PersistentDataType.INTEGER) == null) return;//precontrol

        Inventory inventory = event.getInventory();
        ItemStack[] itemStacks = inventory.getContents();
        PDC.DeletePlayerPDC(player,"sellGUIOpen");

        HashMap<String, List<Object>> MapOfSellable = new HashMap<>();

        for (ItemStack itemStack : itemStacks) {
            if (itemStack != null) {
                String type = itemStack.getType().toString();
                //here checks if it can be sold
                double price = publicValues.config.getDouble("sellItems." + type);
                // The config returns 0 for a material with no path, so 0 means not sellable.
                if (price != 0) {//if item can be sold
                    // check if materialType isnt being overwritten
                    MapOfSellable.computeIfAbsent(type, k -> List.of(0,0.0));
                    Integer finalCount = (Integer) MapOfSellable.get(type).get(0);
                    Double finalPrice = (Double) MapOfSellable.get(type).get(1);
                    int count = itemStack.getAmount();
                    // For price 2.5, a stack of 10 gives [10, 25.0]; a following stack of 5 of the
                    // same material gives [15, 37.5].
                    MapOfSellable.put(type, List.of(count + finalCount, price*count + finalPrice));
                } else {//if item cant be sold
                    // return item
                    player.getInventory().addItem(itemStack);
                }
            }
        }

        // so basically if nothing was sold at all
        if(MapOfSellable.isEmpty()){
            player.sendMessage(ChatColor.YELLOW + "Nic jsi neprodal");
            return;
        }
        // Stored only when something priced was found, so an empty sale leaves the player's
        // earlier entry in place.
        sellItems.put(player,MapOfSellable);

        //creating clickable chat message
        player.sendMessage("");
        player.sendMessage(ChatColor.GREEN +"Prodal následující itemy:");
        NumberFormat formatter = new DecimalFormat("0.00");
        Double finalPrice = 0.0;
        for (String key : MapOfSellable.keySet())
        {
            Integer count = (Integer) MapOfSellable.get(key).get(0);
            Double itemPrice =(Double) MapOfSellable.get(key).get(1);
            // The sum of the per-material totals is the amount deposited at the end.
            finalPrice = finalPrice + itemPrice;
            player.sendMessage(""+ChatColor.YELLOW + count+"x " + key.toLowerCase() + " za " + formatter.format(itemPrice) + "$");
        }
        TextComponent successMessage = new TextComponent( ChatColor.GREEN+ "Celkový zisk: "+ formatter.format(finalPrice) + "$ ");

        TextComponent cancelMessage = new TextComponent("" + ChatColor.RED + ChatColor.BOLD + "ZRUŠIT");
        cancelMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder(ChatColor.YELLOW + "Kliknutím se ti navrátí itemy a odečtou peníze").create()));
        cancelMessage.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/sell cancel"));
        successMessage.addExtra(cancelMessage);

        // The Spigot chat component carries the hover text and click command; after this, the
        // grand total computed above is paid to the player.
        player.spigot().sendMessage(successMessage);
        player.sendMessage("");

        //transaction
        VeldarenCore.getEconomy().depositPlayer(player,finalPrice);
    }
}
