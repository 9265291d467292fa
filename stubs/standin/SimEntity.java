// Host stand-in: entities (snowballs, item frames, dropped items) with a type, a place and a custom name.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

public abstract class SimEntity implements Entity {
    private final EntityType type;
    private Location location;
    private String customName;

    protected SimEntity(EntityType type, Location location) { this.type = type; this.location = location.clone(); }

    @Override public EntityType getType() { return type; }
    @Override public Location getLocation() { return location.clone(); }
    @Override public String getCustomName() { return customName; }
    @Override public void setCustomName(String name) { customName = name; }

    /**
     * Always succeeds here; Bukkit's teleport can return false when the move does not happen.
     */
    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public static class Ball extends SimEntity implements Snowball {
        private final ProjectileSource shooter;

        public Ball(Location location, ProjectileSource shooter) { super(EntityType.SNOWBALL, location); this.shooter = shooter; }

        @Override public ProjectileSource getShooter() { return shooter; }
    }

    public static class Frame extends SimEntity implements ItemFrame {
        private boolean visible = true;

        public Frame(Location location) { super(EntityType.ITEM_FRAME, location); }

        @Override public boolean isVisible() { return visible; }
        @Override public void setVisible(boolean visible) { this.visible = visible; }
    }

    public static class Dropped extends SimEntity implements Item {
        private final ItemStack stack;

        public Dropped(Location location, ItemStack stack) { super(EntityType.DROPPED_ITEM, location); this.stack = stack.clone(); }

        @Override public ItemStack getItemStack() { return stack.clone(); }
    }
}
