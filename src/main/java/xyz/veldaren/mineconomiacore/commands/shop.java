/*
 * Creates a player shop from a sign and a container that the player marked earlier, trading the
 * item held in the main hand. The marks come from specialEvents.specialPreLocations under the keys
 * loc1 and loc2, and which block is the sign and which is the container is worked out by type.
 * After the item, count, price and mode are checked, it builds an ArangoDB document with a random
 * UUID key. It tags both blocks' persistent data with that key, relabels the sign and inserts the
 * document into the shops collection.
 */
package xyz.veldaren.mineconomiacore.commands;

import com.arangodb.ArangoCollection;
import com.arangodb.entity.BaseDocument;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Container;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.veldaren.mineconomiacore.PDC;
import xyz.veldaren.mineconomiacore.database;
import xyz.veldaren.mineconomiacore.events.specialEvents;
import xyz.veldaren.mineconomiacore.handlers.SignHandler;
import xyz.veldaren.mineconomiacore.publicValues;
import xyz.veldaren.mineconomiacore.serialization;

public class shop implements TabExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] args) {
        if (args.length != 3) {
            commandSender.sendMessage(ChatColor.RED + "Špatné množství argumentů");
            return false;
        }
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(ChatColor.RED + "Musíš být hráč");
            return false;
        }
        Player player = (Player)commandSender;
        // Both marks must exist: the map has to hold exactly two entries, which are read below as
        // loc1 and loc2.
        if (specialEvents.specialPreLocations.get(player) == null) {
            commandSender.sendMessage(ChatColor.RED + "Musíš mít označenou cedulku a úložiště!");
            return false;
        }
        if (specialEvents.specialPreLocations.get(player).size() != 2) {
            commandSender.sendMessage(ChatColor.RED + "Musíš mít označenou cedulku a úložištěě");
            return false;
        }

        BlockState block1 = specialEvents.specialPreLocations.get(player).get("loc1").getBlock().getState();
        BlockState block2 = specialEvents.specialPreLocations.get(player).get("loc2").getBlock().getState();
        Container container;

        // block1 is tried first, so if both blocks are containers, block1 wins, and then no sign
        // is left to find; the sign check below works the same way.
        if (block1 instanceof Container) {
            container = (Container) block1;
        } else if (block2 instanceof Container) {
            container = (Container) block2;
        } else {
            commandSender.sendMessage(ChatColor.RED + "Nemáš označené úložiště");
            return false;
        }

        Sign sign;

        if (block1 instanceof Sign) {
            sign = (Sign) block1;
        } else if (block2 instanceof Sign) {
            sign = (Sign) block2;
        } else {
            commandSender.sendMessage(ChatColor.RED + "Nemáš označenou cedulku");
            return false;
        }

        // The stack is cloned so that the later setAmount(1) leaves the player's real stack
        // untouched.
        ItemStack itemInHand = player.getInventory().getItemInMainHand().clone();
        if (itemInHand.getType() == Material.AIR) {
            commandSender.sendMessage(ChatColor.RED + "Nemáš v ruce item, který chceš prodávat");
            return false;
        }

        // itemInHand is a clone, so compare by content rather than by reference
        if (publicValues.config.get("special.item") instanceof ItemStack specialItem && itemInHand.isSimilar(specialItem)) {
            commandSender.sendMessage(ChatColor.RED + "Nemůžeš prodat pravítko. nečekaně...");
            return false;
        }

        // isDouble also accepts forms such as 1.5 or 1e3, which Long.parseLong then rejects with
        // the separate whole-number message. For example, "/shop buy 64 10" gives count 64 and
        // price 10.
        if (!(isDouble(args[1]) && isDouble(args[2]))) {
            commandSender.sendMessage(ChatColor.RED + "Cena a počet kusů musí být čísla!");
            return false;
        }

        long count;
        long price;
        try {
            count = Long.parseLong(args[1]);
            price = Long.parseLong(args[2]);
        } catch (NumberFormatException e) {
            commandSender.sendMessage(ChatColor.RED + "Cena a počet kusů musí být celá čísla!");
            return false;
        }
        // A price of zero is allowed, but the count must be at least 1.
        if (count <= 0 || price < 0) {
            commandSender.sendMessage(ChatColor.RED + "Počet kusů musí být kladný a cena nesmí být záporná!");
            return false;
        }

        // The random UUID string is the document key, and the same key is written into both blocks
        // so that the sign and container lead back to this document.
        BaseDocument ShopDoc = new BaseDocument(UUID.randomUUID().toString());

        String SimpleShopMode;

        // The mode is checked only after the numbers. Czech and English words map to the two
        // stored modes: prodej to buy, výkup to sell.
        switch (args[0]) {
            case "buy":
            case "prodej":
                SimpleShopMode = "buy";
                break;
            case "sell":
            case "výkup":
                SimpleShopMode = "sell";
                break;
            default:
                commandSender.sendMessage(ChatColor.RED + "Neplatný režim obchodu");
                return false;
        }

        // Each location is stored both serialized and as separate block coordinates with the
        // world's string form.
        ShopDoc.addAttribute("signLocation", serialization.bukkitObjectToString(sign.getLocation()));
        ShopDoc.addAttribute("signX", sign.getX());
        ShopDoc.addAttribute("signY", sign.getY());
        ShopDoc.addAttribute("signZ", sign.getZ());
        ShopDoc.addAttribute("signW", sign.getWorld().toString());

        ShopDoc.addAttribute("containerLocation", serialization.bukkitObjectToString(container.getLocation()));
        ShopDoc.addAttribute("containerX", container.getX());
        ShopDoc.addAttribute("containerY", container.getY());
        ShopDoc.addAttribute("containerZ", container.getZ());
        ShopDoc.addAttribute("containerW", container.getWorld().toString());

        // The owner is recorded by display name.
        ShopDoc.addAttribute("owner", player.getDisplayName());
        ShopDoc.addAttribute("count", count);
        ShopDoc.addAttribute("price", price);
        ShopDoc.addAttribute("type", "playerLimited");
        ShopDoc.addAttribute("regime", SimpleShopMode);

        // The item is stored as a single-item template; the count attribute holds how many pieces
        // one trade moves.
        itemInHand.setAmount(1);

        // requireNonNull throws if the item has no meta, as with air, which was already refused
        // above.
        ShopDoc.addAttribute("itemName", Objects.requireNonNull(itemInHand.getItemMeta()).getDisplayName());
        ShopDoc.addAttribute("item", serialization.bukkitObjectToString(itemInHand));
        ShopDoc.addAttribute("itemType", itemInHand.getType());

        PDC.WriteTileStatePDC(sign, "shop", PersistentDataType.STRING, ShopDoc.getKey());

        // For "/shop buy 64 10", the third value reads 10$/64ks and the fourth is the lowercased
        // material name, such as diamond.
        SignHandler.changeSignText(sign, player.getDisplayName(), SimpleShopMode, args[2] + "$/" + args[1] + "ks", itemInHand.getType().name().toLowerCase());
        sign.update();
        PDC.WriteTileStatePDC(container, "storage", PersistentDataType.STRING, ShopDoc.getKey());

        // The document is inserted only after both blocks are tagged and the sign is rewritten.
        ArangoCollection shops = database.database.collection("shops");
        shops.insertDocument(ShopDoc);

        commandSender.sendMessage(ChatColor.GREEN + "Obchod vytvořen");

        return true;
    }

    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s,
                                      @NotNull String[] strings) {
        return List.of();
    }

    /**
     * Used as ShopPrice/Count number tester
     * @param input Tested string
     * @return Is string a number
     */
    public boolean isDouble(String input) {
        // Any parse failure, including the NullPointerException for null input, gives false.
        try {
            Double.parseDouble(input);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
