// Stand-in for Spigot's ItemFrame interface.
package org.bukkit.entity;

public interface ItemFrame extends Entity {
    boolean isVisible();
    void setVisible(boolean visible);
}
