// Stand-in for Spigot's Player interface and its Spigot part.
package org.bukkit.entity;

import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataHolder;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender, PersistentDataHolder, ProjectileSource {
    String getDisplayName();
    Location getBedSpawnLocation();
    boolean isSneaking();
    Block getTargetBlock(Set<Material> transparent, int maxDistance);
    void playSound(Entity entity, Sound sound, float volume, float pitch);
    void spawnParticle(Particle particle, Location location, int count);
    void openBook(ItemStack book);
    void updateInventory();
    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent component) { throw new UnsupportedOperationException("Not supported yet."); }
    }
}
