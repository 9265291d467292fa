// Host stand-in: a block's own state object, with persistent data; update() has nothing left to write.
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Container;
import org.bukkit.block.Sign;
import org.bukkit.inventory.Inventory;
import org.bukkit.persistence.PersistentDataContainer;

public class SimState implements BlockState {
    private final SimBlock block;
    private final Data data = new Data();

    SimState(SimBlock block) { this.block = block; }

    @Override public Location getLocation() { return block.getLocation(); }
    @Override public World getWorld() { return getLocation().getWorld(); }
    @Override public int getX() { return getLocation().getBlockX(); }
    @Override public int getY() { return getLocation().getBlockY(); }
    @Override public int getZ() { return getLocation().getBlockZ(); }
    /**
     * Writes nothing and reports success, as the state here is live; Bukkit's update copies a
     * snapshot back and fails if the block's type changed.
     */
    @Override public boolean update() { return true; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }

    public static class SimSign extends SimState implements Sign {
        private final String[] lines = {"", "", "", ""};

        SimSign(SimBlock block) { super(block); }

        @Override public String getLine(int index) { return lines[index]; }
        @Override public void setLine(int index, String line) { lines[index] = line; }
    }

    public static class SimChest extends SimState implements Container {
        private final Inv inventory = new Inv(27, "Chest");

        SimChest(SimBlock block) { super(block); }

        @Override public Inventory getInventory() { return inventory; }
    }
}
