/*
 * Opens a shop GUI when a player right-clicks a sign whose tile data holds a "shop" id. The
 * matching document in the "shops" collection supplies regime, owner, item, container location,
 * count and price. In "buy" regime the player buys from the shop's container; otherwise the player
 * sells into it and the owner pays. A nine-slot inventory gets single and eight-fold buttons in
 * slots 0 and 1, the traded item in slot 7 and an owner info head in slot 8. The document's
 * properties, extended with inventories, buyer, seller and formatted amounts, go to
 * shopGuiInteract.storeDatas for the click handler.
 */
package xyz.veldaren.mineconomiacore.events;

import com.arangodb.ArangoCollection;
import com.arangodb.entity.BaseDocument;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.BlockState;
import org.bukkit.block.Container;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import xyz.veldaren.mineconomiacore.PDC;
import xyz.veldaren.mineconomiacore.database;
import xyz.veldaren.mineconomiacore.serialization;

public class shopInteract implements Listener {
    @EventHandler
    public static void openShopGui(PlayerInteractEvent event) throws IOException, ClassNotFoundException {
        // Only right-clicks on a block are handled; that action always carries a clicked block, so
        // requireNonNull below holds.
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            Player player = event.getPlayer();
            BlockState blockState = Objects.requireNonNull(event.getClickedBlock()).getState();
            if (blockState instanceof Sign sign) {
                // Signs without the "shop" tile data are left to normal handling.
                if (PDC.GetTileStatePDC(sign, "shop", PersistentDataType.STRING) != null) {// if has shop ID
                    //database things
                    ArangoCollection collection = database.database.collection("shops");

                    // Cancelled before the lookup, so the sign's normal right-click use does not
                    // happen even when no shop data is found.
                    event.setCancelled(true);
                    //retrieve shop id from sign
                    String shopid = PDC.GetTileStatePDC(sign, "shop", PersistentDataType.STRING);
                    player.sendMessage(ChatColor.GREEN + "Načítám data obchodu...");

                    // The shop id read from the sign is the document key in the "shops"
                    // collection.
                    if (collection.documentExists(shopid)) {
                        //get data of the shop
                        BaseDocument baseDocument = collection.getDocument(shopid, BaseDocument.class);
                        Map<String, Object> shopData = baseDocument.getProperties();

                        //format things
                        NumberFormat formatInteger = new DecimalFormat("0");
                        // Counts are shown with no decimals and prices with two, e.g. price 1.5
                        // becomes "1.50".
                        NumberFormat formatter = new DecimalFormat("0.00");

                        //checks if shop is group or single owned
                        String regime = (String) shopData.get("regime");
                        String ownerPrefix = "";
                        // Shops whose type contains "group" show "Skupina " before the owner name
                        // on the info item.
                        if (((String) shopData.get("type")).contains("group")) ownerPrefix = "Skupina ";

                        //count and price arranging
                        String count = formatInteger.format(shopData.get("count"));
                        String price = formatter.format(shopData.get("price"));
                        // The (long) cast needs a whole-number count, and multiplyExact throws on
                        // overflow instead of wrapping, e.g. count 16 gives "128"; the price may
                        // have a fractional part.
                        String countEight = formatInteger.format(Math.multiplyExact((long) shopData.get("count"), 8));
                        // The price is read as any Number, so a whole-number stored price also
                        // works; 2.5 gives "20.00".
                        String priceEight = formatter.format(((Number) shopData.get("price")).doubleValue() * 8);

                        //decide who is who and get inventories. This varies depending if it's buy or sell regime
                        Inventory buyerInventory, sellerInventory;
                        OfflinePlayer buyer, seller;
                        String shopPrefix, shopErrorMoney, shopErrorProduct;
                        Material shopMaterial, shopErrorMaterial;
                        Inventory inventory;
                        // Any regime other than "buy" is treated as the owner buying from the
                        // player.
                        if (regime.equals("buy")) {
                            // The container location is stored serialized; it is deserialised to a
                            // Location, and that block's container inventory is the one trades
                            // use.
                            sellerInventory = ((Container) ((Location) serialization.stringToBukkitObject((String) shopData.get("containerLocation"))).getBlock().getState()).getInventory();
                            buyerInventory = player.getInventory();
                            shopPrefix = "&aKoupit ";
                            shopMaterial = Material.LIME_WOOL;
                            shopErrorMaterial = Material.LIME_STAINED_GLASS;
                            inventory = Bukkit.createInventory(null, 9, ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Prodej");
                            shopErrorMoney = "&cNemáš dost peněz";
                            shopErrorProduct = "&cMajitel nemá dostatek itemů";
                            buyer = player;
                            seller = Bukkit.getOfflinePlayer((String) shopData.get("owner"));
                        } else {
                            // In sell regime the clicking player gives the items, and the owner,
                            // looked up by name, pays.
                            sellerInventory = player.getInventory();
                            buyerInventory = ((Container) ((Location) serialization.stringToBukkitObject((String) shopData.get("containerLocation"))).getBlock().getState()).getInventory();
                            shopPrefix = "&eProdat ";
                            shopMaterial = Material.YELLOW_WOOL;
                            shopErrorMaterial = Material.YELLOW_STAINED_GLASS;
                            inventory = Bukkit.createInventory(null, 9, ChatColor.GOLD + "" + ChatColor.BOLD + "Výkup");
                            shopErrorMoney = "&cMajitel nemá dost peněz";
                            shopErrorProduct = "&cNemáš dostatek itemů";
                            buyer = Bukkit.getOfflinePlayer((String) shopData.get("owner"));
                            seller = player;
                        }

                        //actual inventory setup
                        inventory.setItem(0, newItemStack(shopPrefix + count + "ks za " + price + "$", shopMaterial));
                        // Button names carry '&' colour codes translated by newItemStack; e.g.
                        // count "16" and price "2.50" show "&aKoupit 16ks za 2.50$" in buy regime.
                        inventory.setItem(1, newItemStack(shopPrefix + countEight + "ks za " + priceEight + "$", shopMaterial));

                        //actual transaction item
                        inventory.setItem(7, (ItemStack) serialization.stringToBukkitObject((String) shopData.get("item")));

                        //shop info item
                        inventory.setItem(8, newItemStack("&l&bInformace o obchodu:", Material.PLAYER_HEAD, List.of("&eMajitel: " + ownerPrefix + shopData.get("owner"))));

                        //shopData for shopGUIinteract event & passing important data to it
                        shopData.put("buyerInventory", buyerInventory);
                        // The formatted strings overwrite the numeric count and price, so the
                        // click handler has to parse them back into numbers.
                        shopData.put("sellerInventory", sellerInventory);
                        shopData.put("seller", seller);
                        shopData.put("buyer", buyer);

                        shopData.put("price", price);
                        shopData.put("priceEight", priceEight);
                        shopData.put("count", count);
                        shopData.put("countEight", countEight);
                        // One entry per player; this replaces any earlier entry for the same
                        // player.
                        shopGuiInteract.storeDatas.put(player, shopData);

                        //open inventory
                        player.openInventory(inventory);
                    } else {
                        // Sent when the sign's shop id has no document; the interaction was
                        // already cancelled above.
                        player.sendMessage(ChatColor.RED + "Data obchodu nebyla nalezena");
                    }
                }
            }
        }
    }

    /**
     * Builds a single item whose display name has its '&' colour codes translated to section
     * codes.
     */
    public static ItemStack newItemStack(String name, Material material){
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        assert itemMeta != null;
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /**
     * Works like the two-argument version but also sets lore, translating each line's '&' codes;
     * an empty list gives empty lore.
     */
    public static ItemStack newItemStack(String name, Material material, List<String> list){
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        assert itemMeta != null;
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        List<String> lore = new ArrayList<>();
        for(String loreline : list){
            lore.add(ChatColor.translateAlternateColorCodes('&', loreline));
        }
        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
