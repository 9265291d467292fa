/*
 * Builds the glowing stick item held in the static Ruler field and registers a shapeless recipe
 * that crafts it from one stick. init must run before Ruler is read, because the field stays null
 * until then, and each call registers the recipe again.
 */
package xyz.veldaren.mineconomiacore.CustomItems;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import xyz.veldaren.mineconomiacore.PDC;

public class ItemManager {

    public static ItemStack Ruler;


    public static void init() {
        createRuler();
    }

    private static void createRuler() {
        ItemStack item = new ItemStack(Material.STICK, 1);
        ItemMeta meta = item.getItemMeta();
        assert meta != null;
        meta.setDisplayName("§e§lPravítko");
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add("§7Tento item je speciální.");
        lore.add("§7Umožňuje vytvářet obchody a definovat pozemky");
        lore.add(ChatColor.AQUA + "Více info na naší wiki");
        meta.setLore(lore);
        // Luck at level 1, with its listing hidden by the flag below, makes the stick glow without
        // showing an enchantment line.
        meta.addEnchant(Enchantment.LUCK, 1, false);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        // The special tag set to 1 sets this stack apart from a plain stick.
        PDC.WriteItemMetaPDC(meta, "special", PersistentDataType.INTEGER, 1);
        item.setItemMeta(meta);
        Ruler = item;

        ShapelessRecipe rulerRecipe = new ShapelessRecipe(NamespacedKey.minecraft("ruler_shapeless"), item);
        rulerRecipe.addIngredient(1, Material.STICK);
        Bukkit.getServer().addRecipe(rulerRecipe);
    }

}
