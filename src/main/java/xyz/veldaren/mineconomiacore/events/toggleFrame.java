/*
 * Lets a sneaking player right-click an item frame to flip its visibility, with a sound and a
 * particle as feedback.
 */
package xyz.veldaren.mineconomiacore.events;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class toggleFrame implements Listener {

    @EventHandler
    public void frameToggle(PlayerInteractEntityEvent event) {
        Entity frame = event.getRightClicked();
        Player player = event.getPlayer();

        if (frame.getType() != EntityType.ITEM_FRAME) return;
        if (!player.isSneaking()) return;

        // Cancelled before the hand check, so the sneaking interaction with the frame is
        // suppressed for both hands while only the main-hand event toggles it; otherwise one click
        // would flip visibility twice.
        event.setCancelled(true);

        if (event.getHand() == EquipmentSlot.OFF_HAND) return;

        ItemFrame itemFrame = (ItemFrame) frame;
        itemFrame.setVisible(!itemFrame.isVisible());

        player.playSound(itemFrame, Sound.ITEM_HOE_TILL, 100, 1);
        player.spawnParticle(Particle.EXPLOSION_NORMAL, itemFrame.getLocation(), 0);
    }

}
