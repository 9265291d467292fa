package xyz.veldaren.mineconomiacore.events;

import java.util.HashMap;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Shows a boss bar to overworld players while they are within 300 blocks of world spawn.
 */
public class spawnRadiusMessage implements Listener {
    /**
     * Keeps one bar per player; an entry means the bar is showing, which stops a new bar being
     * made on every move.
     */
    public static HashMap<Player, BossBar> playerBossBarWarn = new HashMap<>();

    @EventHandler
    public void detectIfPlayerIsInSpawnProtectRadius(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Only the world named "world" counts; in any other world the bar is removed as when out
        // of the radius.
        // if is in overworld, check if the player is in radius
        if (Objects.requireNonNull(player.getLocation().getWorld()).equals(Bukkit.getWorld("world"))
                && player.getLocation().distance(Objects.requireNonNull(Bukkit.getWorld("world")).getSpawnLocation()) < 300) {
            if (!playerBossBarWarn.containsKey(player)) {
                BossBar bossBar = Bukkit.createBossBar(ChatColor.YELLOW + "Jsi v obchodní zóně", BarColor.YELLOW, BarStyle.SOLID);
                bossBar.setProgress(1);
                bossBar.addPlayer(player);
                playerBossBarWarn.put(player, bossBar);
            }
        } else {
            if (playerBossBarWarn.containsKey(player)) {
                // Removes the player from the bar before dropping the map entry, so the bar no
                // longer shows.
                playerBossBarWarn.get(player).removeAll();
                playerBossBarWarn.remove(player);
            }
        }
    }
}
