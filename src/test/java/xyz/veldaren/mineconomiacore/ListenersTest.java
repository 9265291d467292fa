/*
 * Fires Bukkit events straight through host.callEvent to check the listeners. Launch and hit
 * events drive the harvest snowball, move events drive the trade-zone boss bar near the spawn of
 * world, and entity-interact events toggle item frames. Tests read back crop ages and world drops,
 * the static playerBossBarWarn map and the bar's players, or the event's cancelled flag. host.tick
 * runs the work the listeners schedule.
 */
package xyz.veldaren.mineconomiacore;

import static org.bukkit.Material.FARMLAND;
import static org.bukkit.Material.SNOWBALL;
import static org.bukkit.Material.STONE;
import static org.bukkit.Material.WHEAT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static xyz.veldaren.mineconomiacore.TestServer.block;
import static xyz.veldaren.mineconomiacore.TestServer.host;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Bar;
import standin.SimBlock;
import standin.SimEntity;
import standin.SimPlayer;
import standin.SimWorld;
import xyz.veldaren.mineconomiacore.events.spawnRadiusMessage;

class ListenersTest {
    /**
     * Puts wheat at (x, z) and sets its age on the block data. The data is returned and read again
     * after the harvest, so it shows the ages the listeners change.
     */
    private static Ageable wheat(int x, int z, int age) {
        Ageable data = (Ageable) block(x, z, WHEAT).getBlockData();
        data.setAge(age);
        return data;
    }

    /**
     * Fires launch before hit, as in a real throw. The ball is returned so a test can read the
     * custom name the listeners gave it.
     */
    private static SimEntity.Ball throwBall(SimPlayer player, SimBlock hit) {
        SimEntity.Ball ball = new SimEntity.Ball(player.getLocation(), player);
        host.callEvent(new ProjectileLaunchEvent(ball));
        host.callEvent(new ProjectileHitEvent(ball, hit));
        return ball;
    }

    @Test
    void harvestBallResetsRipeWheatWithinTheCircleAndDropsIt() {
        SimWorld world = (SimWorld) host.getWorld("world");
        SimPlayer wil = host.player("Wil");
        SimBlock farmland = world.getBlockAt(100, 63, 100);
        farmland.setType(FARMLAND);
        // Ripe wheat at the center and 3 blocks east, age-3 wheat 1 block east, and ripe wheat at
        // (110, 110). That last one is about 14 blocks away on the diagonal and stays outside the
        // circle.
        Ageable center = wheat(100, 100, 7), near = wheat(103, 100, 7), young = wheat(101, 100, 3), corner = wheat(110, 110, 7);

        wil.inventory.setItem(0, new ItemStack(SNOWBALL));
        assertNull(throwBall(wil, farmland).getCustomName());
        wil.inventory.setItem(0, null);
        host.dispatchCommand(wil, "funharvestball");
        world.getBlockAt(100, 63, 90).setType(STONE);
        assertEquals("kzs", throwBall(wil, world.getBlockAt(100, 63, 90)).getCustomName());
        assertEquals(7, center.getAge());
        int dropped = world.drops.size();

        // Right after the hit the crop is unchanged; the reset only comes with the next tick.
        throwBall(wil, farmland);
        assertEquals(7, center.getAge());
        host.tick();
        assertEquals(0, center.getAge());
        assertEquals(0, near.getAge());
        assertEquals(3, young.getAge());
        assertEquals(7, corner.getAge());
        // Two new drops, one for each ripe crop inside the circle.
        assertEquals(dropped + 2, world.drops.size());
        assertEquals(WHEAT, world.drops.get(dropped).getItemStack().getType());
    }

    @Test
    void tradeZoneBarShowsNearTheSpawnOfWorldOnly() {
        SimPlayer xena = host.player("Xena");
        // Both event locations are null, yet the bar appears, so the listener goes by where the
        // player is.
        host.callEvent(new PlayerMoveEvent(xena, null, null));
        Bar bar = (Bar) spawnRadiusMessage.playerBossBarWarn.get(xena);
        assertEquals(ChatColor.YELLOW + "Jsi v obchodní zóně", bar.title);
        assertTrue(bar.players.contains(xena));
        host.callEvent(new PlayerMoveEvent(xena, null, null));
        assertSame(bar, spawnRadiusMessage.playerBossBarWarn.get(xena));

        // The player is close to the nether origin, yet the bar drops them, so only world counts.
        xena.teleport(new Location(host.getWorld("world_nether"), 5, 64, 0));
        host.callEvent(new PlayerMoveEvent(xena, null, null));
        assertFalse(bar.players.contains(xena));
        // At 500 blocks out in world, the player's entry is removed from the map as well.
        xena.teleport(new Location(host.getWorld("world"), 500, 64, 0));
        host.callEvent(new PlayerMoveEvent(xena, null, null));
        assertFalse(bar.players.contains(xena));
        assertNull(spawnRadiusMessage.playerBossBarWarn.get(xena));
    }

    @Test
    void sneakingMainHandClickTogglesAnItemFrame() {
        SimPlayer yan = host.player("Yan");
        SimEntity.Frame frame = new SimEntity.Frame(yan.getLocation());
        PlayerInteractEntityEvent notSneaking = interact(yan, frame, EquipmentSlot.HAND);
        assertFalse(notSneaking.isCancelled());
        assertTrue(frame.isVisible());

        yan.sneaking = true;
        // The off-hand click is cancelled but leaves the frame visible. Only the main-hand click
        // toggles it, so each sneaking click toggles the frame once.
        assertTrue(interact(yan, frame, EquipmentSlot.OFF_HAND).isCancelled());
        assertTrue(frame.isVisible());
        assertTrue(interact(yan, frame, EquipmentSlot.HAND).isCancelled());
        assertFalse(frame.isVisible());
        assertFalse(interact(yan, new SimEntity.Ball(yan.getLocation(), yan), EquipmentSlot.HAND).isCancelled());
    }

    private static PlayerInteractEntityEvent interact(SimPlayer player, Entity entity, EquipmentSlot hand) {
        PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, entity, hand);
        host.callEvent(event);
        return event;
    }
}
