// Stand-in for Spigot's PersistentDataHolder interface.
package org.bukkit.persistence;

public interface PersistentDataHolder {
    PersistentDataContainer getPersistentDataContainer();
}
