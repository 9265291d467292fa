/*
 * Turns snowballs thrown from a specially named item into a harvesting tool. onFHBThrown tags such
 * snowballs with the custom name "kzs", and onFHBHit acts only on tagged ones. When a tagged ball
 * lands on farmland, it scans a circle of radius 10 on the layer above. Each fully grown wheat in
 * that circle is scheduled to reset to age 0, drop a wheat item, and play sounds and a particle. A
 * growing delay staggers these harvests so the effects play in sequence.
 */
package xyz.veldaren.mineconomiacore.handlers;

import java.util.Objects;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;

import xyz.veldaren.mineconomiacore.VeldarenCore;

public class FHBHandler implements Listener {
    @EventHandler
    public void onFHBHit(final ProjectileHitEvent evt) {
        if (evt.getEntity() instanceof Snowball) {
            Snowball ball = (Snowball) evt.getEntity();
            // Logs the name of every snowball that hits something, tagged or not.
            VeldarenCore.logger.info(ball.getCustomName());
            if (Objects.equals(ball.getCustomName(), "kzs")) {
                if (evt.getHitBlock() != null && evt.getHitBlock().getType().equals(Material.FARMLAND)) {
                    Location loc = evt.getHitBlock().getLocation();
                    // Moves to the block above the farmland, the layer where the crops stand.
                    loc.setY(loc.getBlockY()+1);
                    VeldarenCore.logger.info(loc.getBlock().getType().toString());
                    int cx = loc.getBlockX();
                    int cy = loc.getBlockY();
                    int cz = loc.getBlockZ();
                    World w = loc.getWorld();
                    int r = 10;
                    int harvested = 0;
                    int rSquared = r * r;
                    for (int x = cx - r; x <= cx +r; x++) {
                        for (int z = cz - r; z <= cz +r; z++) {
                            // Keeps points within a disc: dx² + dz² ≤ 100, so offset (6,8) gives
                            // 100 and is included while (7,8) gives 113 and is skipped. Only the
                            // single layer cy is checked.
                            if ((cx - x) * (cx - x) + (cz - z) * (cz - z) <= rSquared) {
                                assert w != null;
                                Block block = w.getBlockAt(x, cy, z);
                                if (block.getType().equals(Material.WHEAT)) {
                                    // The scheduled task reuses this data object read during the
                                    // scan, sets its age to 0 and writes it back with
                                    // setBlockData.
                                    Ageable wheatData = (Ageable) block.getBlockData();
                                    // Age 7 is the maximum wheat age; the crop resets to 0 and
                                    // drops one wheat. Each crop is harvested 20 ms after the one
                                    // before, in server ticks of 50 ms, so the server never waits.
                                    if (wheatData.getAge() == 7) {
                                        // The delay in ticks is harvested * 20 / 50 with integer
                                        // division, and harvested increments after use. Crops at
                                        // index 0, 1 and 2 (0, 20, 40) get 0 ticks, index 3 and 4
                                        // (60, 80) get 1 tick, and index 5 (100) gets 2. The order
                                        // follows the scan, x first, then z.
                                        Bukkit.getScheduler().scheduleSyncDelayedTask(VeldarenCore.getPlugin(VeldarenCore.class), () -> {
                                            wheatData.setAge(0);
                                            w.playSound(block.getLocation(), "minecraft:block.crop.break", 100, 1);
                                            // Gives the bell sound a random pitch in [0, 1), drawn
                                            // separately for each crop.
                                            Random rd = new Random();
                                            w.playSound(block.getLocation(), "block.note_block.cow_bell", 100, rd.nextFloat());
                                            block.setBlockData(wheatData);
                                            w.dropItemNaturally(block.getLocation(), new ItemStack(Material.WHEAT, 1));
                                            w.spawnParticle(Particle.EXPLOSION_NORMAL, block.getLocation(), 0);
                                        }, harvested++ * 20L / 50);
                                    }
                                }

                            }
                        }
                    }
                }
                // Logs the hit block's type for any tagged snowball that hits a block, farmland or
                // not; an entity hit leaves getHitBlock null and logs nothing.
                if (evt.getHitBlock() != null) {
                    VeldarenCore.logger.info(evt.getHitBlock().getType().toString());
                }
            }

        }
    }
    @EventHandler
    public void onFHBThrown(final ProjectileLaunchEvent evt) {
        if (evt.getEntity() instanceof Snowball) {
            Snowball ball = (Snowball) evt.getEntity();
            // Only throws by players are considered, so a ball from any other shooter is never
            // tagged.
            if (ball.getShooter() instanceof Player) {
                Player player = (Player) ball.getShooter();
                ItemStack item = player.getInventory().getItemInMainHand();
                // Tags only snowballs thrown while holding an item with this exact colored display
                // name; an empty main hand has no meta and tags nothing.
                if (item.getItemMeta() != null && item.getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Koule z\u00e1bavn\u00e9ho skl\u00edzen\u00ed")) {
                    // This name is the only link to onFHBHit, which compares it with
                    // Objects.equals.
                    ball.setCustomName("kzs");
                }
            }
        }
    }
}
