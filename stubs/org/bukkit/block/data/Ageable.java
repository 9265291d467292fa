// Stand-in for Spigot's Ageable block data interface.
package org.bukkit.block.data;

public interface Ageable extends BlockData {
    int getAge();
    void setAge(int age);
}
