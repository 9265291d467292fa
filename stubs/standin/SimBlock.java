// Host stand-in: a block; a sign's state holds 4 lines, a chest's a 27-slot inventory, wheat has an age.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;

public class SimBlock implements Block {
    private final SimWorld world;
    private final int x, y, z;
    private Material type;
    private BlockData data;
    private BlockState state;

    SimBlock(SimWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        setType(Material.AIR);
    }

    public void setType(Material type) {
        this.type = type;
        data = type == Material.WHEAT ? new Crop() : null;
        state = switch (type) {
            case OAK_SIGN -> new SimState.SimSign(this);
            case CHEST -> new SimState.SimChest(this);
            default -> new SimState(this);
        };
    }

    @Override public Material getType() { return type; }
    @Override public Location getLocation() { return new Location(world, x, y, z); }
    /**
     * One live state per type change, shared by all callers; Bukkit's getState returns a fresh
     * snapshot applied only by update().
     */
    @Override public BlockState getState() { return state; }
    @Override public BlockData getBlockData() { return data; }
    @Override public void setBlockData(BlockData data) { this.data = data; }

    public static class Crop implements Ageable {
        private int age;

        @Override public int getAge() { return age; }
        @Override public void setAge(int age) { this.age = age; }
    }
}
