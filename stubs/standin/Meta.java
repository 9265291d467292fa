// Host stand-in: item meta (name, lore, enchants, flags, persistent data), compared and copied by its serialized form.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;

public class Meta implements ItemMeta {
    private String displayName;
    public List<String> lore;
    public final Map<String, Integer> enchants = new TreeMap<>();
    private final Set<String> flags = new TreeSet<>();
    private final Data data = new Data();

    /**
     * Only written books get a special meta here; Bukkit has specific metas for many materials and
     * null for AIR.
     */
    public static ItemMeta forType(Material type) { return type == Material.WRITTEN_BOOK ? new Book() : new Meta(); }

    @Override public String getDisplayName() { return displayName == null ? "" : displayName; }
    @Override public void setDisplayName(String name) { displayName = name; }
    @Override public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    /**
     * The level-restriction flag is ignored, so any level is stored; Bukkit skips levels outside
     * the enchantment's range unless that flag is set.
     */
    @Override public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { return !Objects.equals(enchants.put(enchantment.getName(), level), level); }
    @Override public void addItemFlags(ItemFlag... itemFlags) { for (ItemFlag flag : itemFlags) flags.add(flag.name()); }
    @Override public PersistentDataContainer getPersistentDataContainer() { return data; }
    @Override public Meta clone() { return deserialize(serialize()); }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (displayName != null) map.put("display-name", displayName);
        if (lore != null) map.put("lore", new ArrayList<>(lore));
        map.put("enchants", new TreeMap<>(enchants));
        map.put("flags", new ArrayList<>(flags));
        map.put("data", new TreeMap<>(data.values));
        return map;
    }

    @SuppressWarnings("unchecked")
    public static Meta deserialize(Map<String, Object> args) {
        Meta meta = args.containsKey("pages") ? new Book() : new Meta();
        meta.displayName = (String) args.get("display-name");
        meta.setLore((List<String>) args.get("lore"));
        meta.enchants.putAll((Map<String, Integer>) args.get("enchants"));
        meta.flags.addAll((List<String>) args.get("flags"));
        meta.data.values.putAll((Map<String, Object>) args.get("data"));
        if (meta instanceof Book book) book.load(args);
        return meta;
    }

    @Override public boolean equals(Object o) { return o instanceof Meta meta && meta.serialize().equals(serialize()); }
    @Override public int hashCode() { return serialize().hashCode(); }
}
