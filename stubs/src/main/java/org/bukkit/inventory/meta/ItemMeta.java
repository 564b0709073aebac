// Stand-in for the Bukkit API: an item's display name and enchantments.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

    private String displayName;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    /**
     * Stores any level and ignores the flag; Bukkit checks the level limits when it is false.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " named " + displayName) + (enchants.isEmpty() ? "" : " enchanted " + enchants);
    }
}
