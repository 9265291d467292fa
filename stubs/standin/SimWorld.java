// Host stand-in: a world with its spawn, its blocks by position (AIR until set) and the items dropped in it.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class SimWorld implements World {
    private final String name;
    private final Map<List<Integer>, SimBlock> blocks = new HashMap<>();
    public final List<Item> drops = new ArrayList<>();

    public SimWorld(String name) { this.name = name; }

    @Override public String getName() { return name; }
    /**
     * A fixed spawn point; a Bukkit world returns its own, settable spawn.
     */
    @Override public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }
    @Override public SimBlock getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new SimBlock(this, x, y, z)); }
    @Override public void playSound(Location location, String sound, float volume, float pitch) { }
    @Override public void spawnParticle(Particle particle, Location location, int count) { }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        SimEntity.Dropped dropped = new SimEntity.Dropped(location, item);
        drops.add(dropped);
        return dropped;
    }
}
