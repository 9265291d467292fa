// Host stand-in: an online player with a 36-slot inventory, the inventory and book opened, and every message received, in order.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;

public class SimPlayer extends SimEntity implements Player {
    private final String name;
    private final Host host;
    private final Data data = new Data();
    /**
     * Holds only the 36 storage slots; Bukkit's player inventory also has armour and off-hand
     * slots.
     */
    public final Inv inventory = new Inv(36, "Player");
    public final List<String> messages = new ArrayList<>();
    public InventoryView view;
    public ItemStack book;
    public Location bedSpawn;
    public Block target;
    public boolean sneaking;

    SimPlayer(String name, Host host, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.host = host;
    }

    @Override public String getName() { return name; }
    @Override public String getDisplayName() { return name; }
    @Override public boolean isOnline() { return true; }
    @Override public Player getPlayer() { return this; }
    @Override public Inv getInventory() { return inventory; }
    @Override public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }
    @Override public void setItemInHand(ItemStack item) { inventory.setItemInMainHand(item); }
    @Override public Location getBedSpawnLocation() { return bedSpawn; }
    @Override public boolean isSneaking() { return sneaking; }
    /**
     * Ignores both arguments and traces no line of sight: gives the set target, or else the block
     * at the player's feet.
     */
    @Override public Block getTargetBlock(Set<Material> transparent, int maxDistance) { return target == null ? getLocation().getBlock() : target; }
    @Override public void playSound(Entity entity, Sound sound, float volume, float pitch) { }
    @Override public void spawnParticle(Particle particle, Location location, int count) { }
    @Override public void openBook(ItemStack book) { this.book = book; }
    @Override public void updateInventory() { }
    @Override public PersistentDataContainer getPersistentDataContainer() { return data; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        if (host.echo) System.out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            // Flattens the component to plain text, so colours, clicks and hovers are lost, unlike
            // Bukkit.
            @Override
            public void sendMessage(BaseComponent component) { SimPlayer.this.sendMessage(component.toPlainText()); }
        };
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        view = new InventoryView() {
            @Override public Inventory getTopInventory() { return inventory; }
            @Override public HumanEntity getPlayer() { return SimPlayer.this; }
        };
        return view;
    }

    @Override
    public void closeInventory() {
        InventoryView closed = view;
        view = null;
        if (closed != null) host.callEvent(new InventoryCloseEvent(closed));
    }
}
