/*
 * Tracks two block positions per player, picked with a tagged item, and shows them in a boss bar
 * for that player. Left-clicking a block with such an item stores it as loc1 and right-clicking
 * stores it as loc2. Switching hotbar slots shows the bar if the new item is tagged and hides it
 * if not. Both listeners go through displayBossBar. That method creates the player's map entry and
 * bar when first needed, then rebuilds the title, colour and progress from the stored positions.
 * The two static maps are the shared state, keyed by Player.
 */
package xyz.veldaren.mineconomiacore.events;

import java.util.HashMap;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

import xyz.veldaren.mineconomiacore.PDC;

public class specialEvents implements Listener {

    /**
     * One bar per player, created on first display and reused afterwards; hiding removes the
     * player from the bar rather than discarding it.
     */
    public static HashMap<Player, BossBar> specialBossBars = new HashMap<>();
    /**
     * Per-player positions under the keys "loc1" and "loc2"; the number of entries (0 to 2) sets
     * the bar's progress and colour.
     */
    public static HashMap<Player, HashMap<String, Location>> specialPreLocations = new HashMap<>();

    @EventHandler
    public static void specialInHand(final PlayerItemHeldEvent evt) {
        // The newly selected slot may be empty, giving null; displayBossBar then hides the bar, as
        // it does for untagged items.
        Player p = evt.getPlayer();
        displayBossBar(p, p.getInventory().getItem(evt.getNewSlot()));
    }

    @EventHandler
    public static void savePosition(final PlayerInteractEvent evt) {
        Player p = evt.getPlayer();
        if (evt.getItem() == null) {
            return;
        }

        if (isSpecial(evt.getItem())) {
            // Ensures the inner map exists before get(p) below.
            specialPreLocations.putIfAbsent(p, new HashMap<>());
            // Cancelled for every action with a tagged item, so clicks in the air are swallowed
            // too; they store nothing and only refresh the bar.
            evt.setCancelled(true);
            switch (evt.getAction()) {
                case LEFT_CLICK_BLOCK:
                    specialPreLocations.get(p).put("loc1", Objects.requireNonNull(evt.getClickedBlock()).getLocation());
                    break;
                case RIGHT_CLICK_BLOCK:
                    specialPreLocations.get(p).put("loc2", Objects.requireNonNull(evt.getClickedBlock()).getLocation());
                    break;
            }
            displayBossBar(p, evt.getItem());
        }
    }

    private static void displayBossBar(Player player, final ItemStack item) {
        if (!specialPreLocations.containsKey(player)) {
            specialPreLocations.put(player, new HashMap<>());
        }
        // The bar starts yellow and is created even when the item turns out not to be tagged, so
        // the hide path below always has a bar to remove the player from.
        if (specialBossBars.get(player) == null) {
            BossBar bossBar = Bukkit.createBossBar("", BarColor.YELLOW, BarStyle.SOLID);
            specialBossBars.put(player, bossBar);
        }
        BossBar bossBar = specialBossBars.get(player);
        if (item == null || !isSpecial(item)) {
            bossBar.removePlayer(player);
            return;
        }
        // Placeholders for unset positions; the &-codes become colours only at setTitle, through
        // translateAlternateColorCodes.
        String loc1String = "&6&lL &e(-,-,-,-)";
        String loc2String = "&e(-,-,-,-) &6&lP";
        HashMap<String, Location> playerLocations = specialPreLocations.get(player);
        bossBar.setProgress(0);
        if (playerLocations.containsKey("loc1")) {
            Location loc1 = playerLocations.get("loc1");
            loc1String = "&6&lL &e(" + loc1.getBlockX() + ',' + loc1.getBlockY() + ',' + loc1.getBlockZ() + ',' + (Objects.requireNonNull(loc1.getWorld()).getName()) + ')';
        }
        if (playerLocations.containsKey("loc2")) {
            Location loc2 = playerLocations.get("loc2");
            loc2String = "&e(" + loc2.getBlockX() + ',' + loc2.getBlockY() + ',' + loc2.getBlockZ() + ',' + (Objects.requireNonNull(loc2.getWorld()).getName()) + ") &6&lP";
        }
        String bossBarTitle = loc1String + "        " + loc2String;
        // Example: with only loc2 stored, size is 1, so the bar sits at 0.5 with a gold and yellow
        // title. With both stored, every &6 becomes &2 and every &e becomes &a, and the bar turns
        // green at full progress. Size 0 keeps progress at 0.
        switch (playerLocations.size()) {
            case 1:
                bossBar.setProgress(0.5);
                break;
            case 2:
                bossBarTitle = bossBarTitle.replace("&6", "&2").replace("&e", "&a");
                bossBar.setColor(BarColor.GREEN);
                bossBar.setProgress(1);
                break;
        }
        bossBar.setTitle(ChatColor.translateAlternateColorCodes('&', bossBarTitle));
        bossBar.addPlayer(player);
    }

    private static boolean isSpecial(final ItemStack i) {
        // An item counts as tagged when the integer lookup under "special" returns non-null; the
        // stored value itself is ignored.
        Integer special =PDC.GetItemMetaPDC(Objects.requireNonNull(i.getItemMeta()), "special", PersistentDataType.INTEGER);
        return special != null;
    }

}
