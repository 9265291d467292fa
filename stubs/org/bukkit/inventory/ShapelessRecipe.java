// Stand-in for Spigot's ShapelessRecipe: a result and its ingredients.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe implements Recipe {
    private final ItemStack output;
    private final List<ItemStack> ingredients = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) { output = result.clone(); }

    /**
     * Unlike Spigot's recipe, this stub does not refuse more than nine ingredients.
     */
    public ShapelessRecipe addIngredient(int count, Material ingredient) {
        for (int i = 0; i < count; i++) ingredients.add(new ItemStack(ingredient));
        return this;
    }

    @Override
    public ItemStack getResult() { return output.clone(); }
    public List<ItemStack> getIngredientList() { return new ArrayList<>(ingredients); }
}
