// Stand-in for the Bukkit API: a crafting recipe of rows of ingredient keys.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {

    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] shape = {};

    public ShapedRecipe(ItemStack result) {
        this.result = result;
    }

    public void shape(String... shape) {
        this.shape = shape;
    }

    /**
     * Accepts any key, even one missing from the shape, where Bukkit's setIngredient throws for a
     * symbol not in the shape.
     */
    public void setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
    }

    public ItemStack getResult() {
        return result;
    }

    public boolean matches(List<Material> grid) {
        List<Material> wanted = new ArrayList<>();
        for (String row : shape) {
            for (char key : row.toCharArray()) {
                wanted.add(ingredients.getOrDefault(key, Material.AIR));
            }
        }
        return wanted.equals(grid);
    }
}
