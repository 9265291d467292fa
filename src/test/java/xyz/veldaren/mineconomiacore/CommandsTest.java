/*
 * Runs each player command against the TestServer host. Every test makes a new named player and
 * dispatches command text as that player or as the console. It then checks the result in the
 * world: the location, sign lines, the opened book, the gamble GUI or the inventory, along with
 * the chat lines sent. The checks after each reply show that it clears the player's message list
 * first, so the list holds only that command's lines.
 */
package xyz.veldaren.mineconomiacore;

import static org.bukkit.Material.BLACK_STAINED_GLASS_PANE;
import static org.bukkit.Material.LIME_STAINED_GLASS_PANE;
import static org.bukkit.Material.OAK_SIGN;
import static org.bukkit.Material.SNOWBALL;
import static org.bukkit.Material.STONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static xyz.veldaren.mineconomiacore.TestServer.block;
import static xyz.veldaren.mineconomiacore.TestServer.host;
import static xyz.veldaren.mineconomiacore.TestServer.reply;

import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Book;
import standin.Inv;
import standin.SimPlayer;

class CommandsTest {
    /**
     * Collects the four sign lines, indices 0 to 3, into one list so a test can compare them all
     * at once.
     */
    private static List<String> lines(Sign sign) {
        return IntStream.range(0, 4).mapToObj(sign::getLine).toList();
    }

    @Test
    void bedTeleportsToTheBedSpawnOrSaysThereIsNone() {
        SimPlayer nora = host.player("Nora");
        assertEquals(ChatColor.RED + "Nemáš postel", reply(nora, "bed"));
        nora.bedSpawn = new Location(host.getWorld("world"), 40, 64, 40);
        host.dispatchCommand(nora, "bed");
        assertEquals(nora.bedSpawn, nora.getLocation());
    }

    @Test
    void spawnTeleportsToTheSpawnOfWorld() {
        SimPlayer otto = host.player("Otto");
        // Starting in the nether proves that spawn goes to the spawn of world, not to the spawn of
        // the world the player is in.
        otto.teleport(new Location(host.getWorld("world_nether"), 5, 70, 5));
        host.dispatchCommand(otto, "spawn");
        assertEquals(host.getWorld("world").getSpawnLocation(), otto.getLocation());
        assertTrue(otto.messages.isEmpty());
    }

    @Test
    void tpwTeleportsToAWorldOrListsTheWorlds() {
        SimPlayer petr = host.player("Petr");
        assertEquals(ChatColor.AQUA + "Budeš teleportován!", reply(petr, "tpw world_nether"));
        assertEquals(host.getWorld("world_nether").getSpawnLocation(), petr.getLocation());
        reply(petr, "tpw nowhere");
        // The unknown-world answer has five lines: a header, each loaded world by name and the
        // usage line. The earlier reply's line is not in the list.
        assertEquals(List.of(ChatColor.RED + "Svět neexistuje", ChatColor.YELLOW + "Dostupné světy:", "world", "world_nether", "/tpw <svět>"), petr.messages);
        assertEquals("Musíš definovat svět. /tpw <svět>", reply(petr, "tpw"));
        host.dispatchCommand(host.console, "tpw world");
        assertTrue(host.console.messages.contains(ChatColor.RED + "Pouze pro hráče."));
    }

    @Test
    void editSignAndSetSignRewriteTheSignLookedAt() {
        SimPlayer rosa = host.player("Rosa");
        rosa.target = block(30, 0, OAK_SIGN);
        Sign sign = (Sign) rosa.target.getState();
        // The quoting keeps b b as one line with its space and makes "" an empty third line.
        host.dispatchCommand(rosa, "setsign \"a\" \"b b\" \"\" \"d\"");
        assertEquals(List.of("a", "b b", "", "d"), lines(sign));
        assertEquals(List.of(ChatColor.GREEN + "Cedulka nastavena"), rosa.messages);
        // editsign 2 rewrites the second line, index 1, and turns the & colour code into the §
        // form. The other lines stay as setsign left them.
        assertEquals(ChatColor.GREEN + "Cedulka upravena", reply(rosa, "editsign 2 \"&aNew text\""));
        assertEquals(List.of("a", "§aNew text", "", "d"), lines(sign));
        // Only one message, the editsign answer, because reply clears the list before dispatching.
        assertEquals(1, rosa.messages.size());
    }

    @Test
    void signCommandsRefuseWrongArgumentsAndOtherBlocks() {
        SimPlayer sara = host.player("Sara");
        assertEquals(ChatColor.RED + "špatný počet argumentů", reply(sara, "editsign 2"));
        assertEquals(ChatColor.RED + "špatný počet argumentů", reply(sara, "setsign \"a\" \"b\""));
        sara.target = block(31, 0, STONE);
        assertEquals(ChatColor.RED + "musíš se dívat na cedulku", reply(sara, "editsign 2 \"x\""));
        assertEquals(ChatColor.RED + "musíš se dívat na cedulku", reply(sara, "setsign \"a\" \"b\" \"c\" \"d\""));
    }

    @Test
    void bookOpensTheGuideWithoutGivingIt() {
        SimPlayer tom = host.player("Tom");
        host.dispatchCommand(tom, "book");
        Book book = (Book) tom.book.getItemMeta();
        assertEquals("Příručka nejen pro začátečníky", book.title);
        assertEquals("Temný řád serveru Veldaren", book.author);
        assertEquals(2, book.pages.size());
        assertTrue(book.pages.get(1).contains("OBSAH (1/2)"));
        // All 36 inventory slots stay empty, so the guide is opened, not added.
        assertTrue(IntStream.range(0, 36).allMatch(slot -> tom.inventory.getItem(slot) == null));
        assertTrue(tom.messages.isEmpty());
    }

    @Test
    void gambleScrollsTheMiddleRowEveryTickFor100Ticks() {
        SimPlayer uma = host.player("Uma");
        host.dispatchCommand(uma, "gamble");
        Inv gui = (Inv) uma.view.getTopInventory();
        // Three rows of nine. Slot 0 in the top row is black glass, and slot 22 is lime; it sits
        // under the middle of row 9 to 17, the row that scrolls.
        assertEquals(27, gui.getSize());
        assertEquals(BLACK_STAINED_GLASS_PANE, gui.getItem(0).getType());
        assertEquals(LIME_STAINED_GLASS_PANE, gui.getItem(22).getType());
        host.tick();
        List<ItemStack> row = IntStream.range(9, 18).mapToObj(gui::getItem).toList();
        host.tick();
        // After one more tick every item has moved one slot left, so slot 9 holds what slot 10
        // held a tick earlier.
        assertEquals(row.get(1), gui.getItem(9));
        assertNotEquals(row.get(0), gui.getItem(9));
        // These 98 ticks bring the total to 100. The 101st tick below leaves slot 9 unchanged, so
        // the scrolling has stopped.
        for (int tick = 2; tick < 100; tick++) host.tick();
        ItemStack last = gui.getItem(9);
        host.tick();
        assertEquals(last, gui.getItem(9));
    }

    @Test
    void funHarvestBallGivesSixteenNamedSnowballs() {
        SimPlayer vita = host.player("Vita");
        host.dispatchCommand(vita, "funharvestball");
        ItemStack balls = vita.inventory.getItem(0);
        assertEquals(SNOWBALL, balls.getType());
        assertEquals(16, balls.getAmount());
        assertEquals(ChatColor.AQUA + "Koule zábavného sklízení", balls.getItemMeta().getDisplayName());
        assertTrue(vita.messages.isEmpty());
        assertNull(vita.inventory.getItem(1));
    }
}
