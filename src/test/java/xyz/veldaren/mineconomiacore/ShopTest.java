/*
 * Tests player shops from start to end. The ruler marks a sign with a left click and a storage
 * block with a right click. /shop then saves a document in the shops collection, links sign and
 * chest through their persistent data and labels the sign. Right-clicking the sign opens a GUI
 * whose clicks move items one way and money the other between visitor and owner. Each test builds
 * its shop at its own x, with the sign at z 0 and the chest at z 1, both at y 64, so no two tests
 * share blocks.
 */
package xyz.veldaren.mineconomiacore;

import static org.bukkit.Material.CHEST;
import static org.bukkit.Material.DIAMOND;
import static org.bukkit.Material.OAK_SIGN;
import static org.bukkit.Material.STICK;
import static org.bukkit.Material.STONE;
import static org.bukkit.event.block.Action.LEFT_CLICK_BLOCK;
import static org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK;
import static org.bukkit.event.inventory.InventoryAction.MOVE_TO_OTHER_INVENTORY;
import static org.bukkit.event.inventory.InventoryAction.PICKUP_ALL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static xyz.veldaren.mineconomiacore.TestServer.block;
import static xyz.veldaren.mineconomiacore.TestServer.host;
import static xyz.veldaren.mineconomiacore.TestServer.lastMessage;
import static xyz.veldaren.mineconomiacore.TestServer.reply;

import com.arangodb.entity.BaseDocument;

import java.io.File;
import java.util.List;
import java.util.stream.IntStream;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Container;
import org.bukkit.block.Sign;
import org.bukkit.boss.BarColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;
import standin.Bar;
import standin.Inv;
import standin.Meta;
import standin.SimBlock;
import standin.SimPlayer;
import xyz.veldaren.mineconomiacore.CustomItems.ItemManager;
import xyz.veldaren.mineconomiacore.events.specialEvents;

class ShopTest {
    private final Economy eco = VeldarenCore.getEconomy();

    private static PlayerInteractEvent click(SimPlayer player, Action action, SimBlock block) {
        // Built with the item in hand so a ruler click is recognised, and returned so a test can
        // check whether it was cancelled.
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, player.getItemInHand(), block);
        host.callEvent(event);
        return event;
    }

    private static void mark(SimPlayer player, SimBlock left, SimBlock right) {
        player.inventory.setItem(0, ItemManager.Ruler.clone());
        // The left click marks the sign corner, shown as L on the bar; the right click marks the
        // storage corner, shown as P.
        click(player, LEFT_CLICK_BLOCK, left);
        click(player, RIGHT_CLICK_BLOCK, right);
    }

    /** Marks a sign at (x, 0) and a chest at (x, 1), holds the item and runs /shop mode 16 10. */
    private static Container shopAt(SimPlayer owner, int x, String mode, ItemStack item) {
        SimBlock chest = block(x, 1, CHEST);
        mark(owner, block(x, 0, OAK_SIGN), chest);
        owner.inventory.setItem(0, item);
        // Count 16 and price 10, so one trade moves 16 items for 10.00.
        host.dispatchCommand(owner, "shop " + mode + " 16 10");
        return (Container) chest.getState();
    }

    private static Sign sign(int x) {
        return (Sign) host.getWorld("world").getBlockAt(x, 64, 0).getState();
    }

    private static Inv openShop(SimPlayer player, int x) {
        // A right click with an empty hand on the sign at y 64, z 0. The GUI is then read from the
        // player's open view.
        host.callEvent(new PlayerInteractEvent(player, RIGHT_CLICK_BLOCK, null, (SimBlock) host.getWorld("world").getBlockAt(x, 64, 0)));
        return (Inv) player.view.getTopInventory();
    }

    private static InventoryClickEvent clickSlot(SimPlayer player, int slot, InventoryAction action) {
        InventoryClickEvent event = new InventoryClickEvent(player.view, slot, action);
        host.callEvent(event);
        return event;
    }

    private static int diamonds(org.bukkit.inventory.Inventory inventory) {
        return invTools.itemAmount(inventory, new ItemStack(DIAMOND));
    }

    @Test
    void rulerIsCraftedFromOneStickAndShowsItsCornersOnTheBar() {
        ShapelessRecipe recipe = (ShapelessRecipe) host.recipes.get(0);
        assertTrue(recipe.getResult().isSimilar(ItemManager.Ruler));
        assertEquals(List.of(STICK), recipe.getIngredientList().stream().map(ItemStack::getType).toList());

        SimPlayer rita = host.player("Rita");
        rita.inventory.setItem(0, ItemManager.Ruler.clone());
        // Switching to slot 0, where the ruler is, shows the bar with both corners unset.
        host.callEvent(new PlayerItemHeldEvent(rita, 1, 0));
        Bar bar = (Bar) specialEvents.specialBossBars.get(rita);
        // Stripping the § colour codes leaves the corner text. Each corner reads x,y,z,world and
        // shows dashes until it is marked.
        assertEquals("L (-,-,-,-)        (-,-,-,-) P", bar.title.replaceAll("\u00A7.", ""));
        assertTrue(bar.players.contains(rita));

        // The marking click is cancelled, so the block's usual interaction does not happen. One
        // corner gives progress 0.5 and yellow; both corners give 1.0 and green.
        assertTrue(click(rita, LEFT_CLICK_BLOCK, block(20, 0, OAK_SIGN)).isCancelled());
        assertEquals("L (20,64,0,world)        (-,-,-,-) P", bar.title.replaceAll("\u00A7.", ""));
        assertEquals(0.5, bar.progress);
        assertEquals(BarColor.YELLOW, bar.color);
        click(rita, RIGHT_CLICK_BLOCK, block(20, 1, CHEST));
        assertEquals("L (20,64,0,world)        (20,64,1,world) P", bar.title.replaceAll("\u00A7.", ""));
        assertEquals(1.0, bar.progress);
        assertEquals(BarColor.GREEN, bar.color);

        host.callEvent(new PlayerItemHeldEvent(rita, 0, 1));
        assertFalse(bar.players.contains(rita));
    }

    @Test
    void shopCommandStoresTheShopAndLabelsTheSign() throws Exception {
        SimPlayer alice = host.player("Alice");
        Container chest = shopAt(alice, 0, "buy", new ItemStack(DIAMOND, 64));
        assertEquals(ChatColor.GREEN + "Obchod vytvořen", lastMessage(alice));
        Sign sign = sign(0);
        // The sign's shop value is the document key, and the chest holds the same key under
        // storage, so both blocks lead to one document.
        String key = PDC.GetTileStatePDC(sign, "shop", PersistentDataType.STRING);
        assertEquals(key, PDC.GetTileStatePDC(chest, "storage", PersistentDataType.STRING));
        // Sign lines: owner, mode as typed, price and count as 10$/16ks, and the item name in
        // lower case.
        assertEquals(List.of("Alice", "buy", "10$/16ks", "diamond"), IntStream.range(0, 4).mapToObj(sign::getLine).toList());

        BaseDocument shop = database.database.collection("shops").getDocument(key, BaseDocument.class);
        assertEquals("Alice", shop.getAttribute("owner"));
        // Whole numbers come back from the document as Long, hence 16L and 10L.
        assertEquals(16L, shop.getAttribute("count"));
        assertEquals(10L, shop.getAttribute("price"));
        assertEquals("buy", shop.getAttribute("regime"));
        // The item and the container location are stored as serialization text and decoded here;
        // isSimilar ignores the amount.
        assertTrue(new ItemStack(DIAMOND).isSimilar((ItemStack) serialization.stringToBukkitObject((String) shop.getAttribute("item"))));
        assertEquals(chest.getLocation(), serialization.stringToBukkitObject((String) shop.getAttribute("containerLocation")));
    }

    @Test
    void buyingFromTheShopGuiMovesItemsAndMoney() {
        SimPlayer olga = host.player("Olga");
        SimPlayer bob = host.player("Bob");
        Container chest = shopAt(olga, 2, "prodej", new ItemStack(DIAMOND, 64));
        // 32 diamonds in stock, enough for two trades of 16 but not for eight.
        chest.getInventory().addItem(new ItemStack(DIAMOND, 32));
        eco.depositPlayer(bob, 100);

        Inv gui = openShop(bob, 2);
        assertEquals(ChatColor.GREEN + "Načítám data obchodu...", lastMessage(bob));
        assertEquals("§2§lProdej", gui.title);
        // Slot 0 is one trade, 16 for 10.00, and slot 1 is eight trades, 128 for 80.00. Slot 7
        // shows the item, and slot 8 names the owner in its lore.
        assertEquals("§aKoupit 16ks za 10.00$", gui.getItem(0).getItemMeta().getDisplayName());
        assertEquals("§aKoupit 128ks za 80.00$", gui.getItem(1).getItemMeta().getDisplayName());
        assertEquals(DIAMOND, gui.getItem(7).getType());
        assertEquals(List.of("§eMajitel: Olga"), ((Meta) gui.getItem(8).getItemMeta()).lore);

        // The click is cancelled, so nothing is taken out of the GUI itself. 16 diamonds go from
        // the chest (32 down to 16) to the buyer, and 10.00 goes from the buyer's 100 to the
        // owner.
        assertTrue(clickSlot(bob, 0, PICKUP_ALL).isCancelled());
        assertEquals(16, diamonds(bob.inventory));
        assertEquals(16, diamonds(chest.getInventory()));
        assertEquals(90.0, eco.getBalance(bob));
        assertEquals(10.0, eco.getBalance(olga));
        assertEquals("§aKoupil jsi 16x diamond za 10.00$", lastMessage(bob));
        assertEquals("§aHráč Bob si koupil 16x diamond za 10.00$", lastMessage(olga));

        // A stored price with a fractional part.
        BaseDocument shop = database.database.collection("shops").getDocument(PDC.GetTileStatePDC(sign(2), "shop", PersistentDataType.STRING), BaseDocument.class);
        // Copies the document under a new key with price 2.5 and points the sign at the copy. The
        // reopened GUI shows the new price, so it reads the document the sign names.
        shop.setKey("fractional");
        shop.addAttribute("price", 2.5);
        database.database.collection("shops").insertDocument(shop);
        PDC.WriteTileStatePDC(sign(2), "shop", PersistentDataType.STRING, "fractional");
        bob.closeInventory();
        // Eight trades at 2.5 make 20.00, and one trade costs 2.50, taking the buyer from 90 to
        // 87.5.
        assertEquals("§aKoupit 128ks za 20.00$", openShop(bob, 2).getItem(1).getItemMeta().getDisplayName());
        clickSlot(bob, 0, PICKUP_ALL);
        assertEquals("§aKoupil jsi 16x diamond za 2.50$", lastMessage(bob));
        assertEquals(87.5, eco.getBalance(bob));
    }

    @Test
    void sellingToAPurchaseShopMovesItemsIntoTheChestAndPaysTheSeller() {
        SimPlayer vera = host.player("Vera");
        SimPlayer sam = host.player("Sam");
        // In the výkup mode the shop buys. The visitor's 16 diamonds go into the chest, and 10.00
        // goes from the owner's 100 to the visitor.
        Container chest = shopAt(vera, 4, "výkup", new ItemStack(DIAMOND, 64));
        eco.depositPlayer(vera, 100);
        sam.inventory.setItem(0, new ItemStack(DIAMOND, 16));

        assertEquals("§6§lVýkup", openShop(sam, 4).title);
        clickSlot(sam, 0, PICKUP_ALL);
        assertEquals(0, diamonds(sam.inventory));
        assertEquals(16, diamonds(chest.getInventory()));
        assertEquals(90.0, eco.getBalance(vera));
        assertEquals(10.0, eco.getBalance(sam));
        assertEquals("§aProdal jsi 16x diamond za 10.00$", lastMessage(sam));
        assertEquals("§aHráč Sam ti prodal 16x diamond za 10.00$", lastMessage(vera));
    }

    @Test
    void shopGuiNamesTheFirstFailedCheckAndMovesNothing() {
        SimPlayer gus = host.player("Gus");
        SimPlayer hana = host.player("Hana");
        Container chest = shopAt(gus, 6, "buy", new ItemStack(DIAMOND, 64));
        // 32 diamonds are in stock but the buyer has only 5 money, so the first click, one trade
        // for 10.00, fails on money.
        chest.getInventory().addItem(new ItemStack(DIAMOND, 32));
        eco.depositPlayer(hana, 5);

        openShop(hana, 6);
        clickSlot(hana, 0, PICKUP_ALL);
        assertEquals(ChatColor.RED + "Nemáš dost peněz", lastMessage(hana));
        eco.depositPlayer(hana, 100);
        // With 105 money, eight trades of 16 would need 128 diamonds, more than the 32 in stock.
        clickSlot(hana, 1, PICKUP_ALL);
        assertEquals(ChatColor.RED + "Prodejce nemá dost itemů ve skladišti", lastMessage(hana));
        // A move to the other inventory is cancelled as well. The refused clicks left the stock at
        // 32 and the balance at 105.
        assertTrue(clickSlot(hana, 0, MOVE_TO_OTHER_INVENTORY).isCancelled());
        assertEquals(32, diamonds(chest.getInventory()));
        assertEquals(105.0, eco.getBalance(hana));
        // With all 36 slots full of stone, money and stock pass but the space check fails.
        for (int slot = 0; slot < 36; slot++) hana.inventory.setItem(slot, new ItemStack(STONE, 64));
        clickSlot(hana, 0, PICKUP_ALL);
        assertEquals(ChatColor.RED + "Nemáš dost místa v inventáři", lastMessage(hana));

        openShop(gus, 6);
        // The owner cannot trade with their own shop.
        clickSlot(gus, 0, PICKUP_ALL);
        assertEquals(ChatColor.RED + "Sám sobě nic prodat nemůžeš", lastMessage(gus));

        hana.closeInventory();
        hana.openInventory(Bukkit.createInventory(null, 9, "Truhla"));
        assertFalse(clickSlot(hana, 0, PICKUP_ALL).isCancelled());
    }

    @Test
    void shopCommandRefusesEachWrongInput() {
        SimPlayer eve = host.player("Eve");
        assertEquals(ChatColor.RED + "Špatné množství argumentů", reply(eve, "shop buy 16"));
        host.dispatchCommand(host.console, "shop buy 16 10");
        assertEquals(ChatColor.RED + "Musíš být hráč", host.console.messages.get(0));
        assertEquals(ChatColor.RED + "Musíš mít označenou cedulku a úložiště!", reply(eve, "shop buy 16 10"));
        // Never switched to the ruler: the click itself must mark the corner.
        eve.inventory.setItem(0, ItemManager.Ruler.clone());
        click(eve, LEFT_CLICK_BLOCK, block(10, 0, OAK_SIGN));
        assertEquals(ChatColor.RED + "Musíš mít označenou cedulku a úložištěě", reply(eve, "shop buy 16 10"));
        mark(eve, block(10, 0, OAK_SIGN), block(10, 2, STONE));
        assertEquals(ChatColor.RED + "Nemáš označené úložiště", reply(eve, "shop buy 16 10"));
        // Both corners are wrong here, yet only the sign is reported, so the sign check comes
        // before the storage check.
        mark(eve, block(10, 1, CHEST), block(10, 2, STONE));
        assertEquals(ChatColor.RED + "Nemáš označenou cedulku", reply(eve, "shop buy 16 10"));
        mark(eve, block(10, 0, OAK_SIGN), block(10, 1, CHEST));
        eve.inventory.setItem(0, null);
        assertEquals(ChatColor.RED + "Nemáš v ruce item, který chceš prodávat", reply(eve, "shop buy 16 10"));
        eve.inventory.setItem(0, new ItemStack(DIAMOND));
        // x is not a number, 1.5 is not a whole number, a count of 0 is out of range, and rent is
        // an unknown mode that is only found after the numbers pass.
        assertEquals(ChatColor.RED + "Cena a počet kusů musí být čísla!", reply(eve, "shop buy x 10"));
        assertEquals(ChatColor.RED + "Cena a počet kusů musí být celá čísla!", reply(eve, "shop buy 1.5 10"));
        assertEquals(ChatColor.RED + "Počet kusů musí být kladný a cena nesmí být záporná!", reply(eve, "shop buy 0 10"));
        assertEquals(ChatColor.RED + "Neplatný režim obchodu", reply(eve, "shop rent 16 10"));
    }

    @Test
    void sampleGivesTheShopsItem() {
        SimPlayer ida = host.player("Ida");
        shopAt(ida, 12, "buy", new ItemStack(DIAMOND, 64));
        ida.inventory.setItem(0, null);
        ida.messages.clear();
        // The key comes from the sign, and sample gives one of the shop's item without any
        // message.
        host.dispatchCommand(ida, "sample " + PDC.GetTileStatePDC(sign(12), "shop", PersistentDataType.STRING));
        assertEquals(1, diamonds(ida.inventory));
        assertTrue(ida.messages.isEmpty());
        assertEquals("Shop není!", reply(ida, "sample nothing"));
        assertEquals("/sample <klíč obchodu>", reply(ida, "sample"));
    }

    @Test
    void specialItemCannotBeSoldAlsoAfterTheConfigIsReloaded() {
        SimPlayer dana = host.player("Dana");
        dana.inventory.setItem(0, new ItemStack(STICK));
        // setSpecial marks the held stick with special = 1 in its item data.
        host.dispatchCommand(dana, "mcore setSpecial");
        ItemStack special = dana.getItemInHand().clone();
        assertEquals(1, PDC.GetItemMetaPDC(special.getItemMeta(), "special", PersistentDataType.INTEGER));

        shopAt(dana, 14, "buy", special.clone());
        assertEquals(ChatColor.RED + "Nemůžeš prodat pravítko. nečekaně...", dana.messages.get(dana.messages.size() - 2));
        // Reloading config.yml from disk keeps the special item under special.item, and /shop
        // still refuses it.
        publicValues.config = YamlConfiguration.loadConfiguration(new File("config.yml"));
        assertTrue(special.isSimilar((ItemStack) publicValues.config.get("special.item")));
        assertEquals(ChatColor.RED + "Nemůžeš prodat pravítko. nečekaně...", reply(dana, "shop buy 16 10"));
    }
}
