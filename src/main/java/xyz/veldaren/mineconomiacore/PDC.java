/*
 * Reads, writes and deletes values in the persistent data containers of item metas, players and
 * tile states. The public methods only choose the holder type. Reads and writes go through the
 * shared get and write helpers, and every method turns its key string into a NamespacedKey through
 * key, so one key string names the same entry on any holder.
 */
package xyz.veldaren.mineconomiacore;

import org.bukkit.NamespacedKey;
import org.bukkit.block.TileState;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataHolder;
import org.bukkit.persistence.PersistentDataType;

/**
 * Persistent data of items, players and tile states, under keys of this plugin; a Get gives null
 * when nothing is stored.
 */
public class PDC {
    public static <T, Z> void WriteItemMetaPDC(ItemMeta meta, String key, PersistentDataType<T, Z> type, Z value) {
        write(meta, key, type, value);
    }

    public static <T, Z> Z GetItemMetaPDC(ItemMeta meta, String key, PersistentDataType<T, Z> type) {
        return get(meta, key, type);
    }

    public static <T, Z> void WritePlayerPDC(Player player, String key, PersistentDataType<T, Z> type, Z value) {
        write(player, key, type, value);
    }

    public static <T, Z> Z GetPlayerPDC(Player player, String key, PersistentDataType<T, Z> type) {
        return get(player, key, type);
    }

    public static void DeletePlayerPDC(Player player, String key) {
        player.getPersistentDataContainer().remove(key(key));
    }

    public static <T, Z> void WriteTileStatePDC(TileState tileState, String key, PersistentDataType<T, Z> type, Z value) {
        write(tileState, key, type, value);
    }

    public static <T, Z> Z GetTileStatePDC(TileState tileState, String key, PersistentDataType<T, Z> type) {
        return get(tileState, key, type);
    }

    private static <T, Z> void write(PersistentDataHolder holder, String key, PersistentDataType<T, Z> type, Z value) {
        holder.getPersistentDataContainer().set(key(key), type, value);
    }

    private static <T, Z> Z get(PersistentDataHolder holder, String key, PersistentDataType<T, Z> type) {
        return holder.getPersistentDataContainer().get(key(key), type);
    }

    private static NamespacedKey key(String key) {
        // The namespace is the running VeldarenCore instance, looked up on each call, which keeps
        // these entries apart from other plugins' entries with the same key string. NamespacedKey
        // refuses key strings with characters outside its allowed set, such as capitals or spaces.
        return new NamespacedKey(VeldarenCore.getPlugin(VeldarenCore.class), key);
    }
}
