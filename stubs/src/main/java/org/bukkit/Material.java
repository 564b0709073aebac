// Stand-in for the Bukkit API: the materials the plug-in and its config name, a few to place, and their ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), DIRT(3), LAVA(10), SPONGE(19), DIAMOND_BLOCK(57), CLAY(82), IRON_FENCE(101), ANVIL(145),
    DIAMOND(264), GOLD_INGOT(266), GOLD_PICKAXE(285), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311),
    DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), GOLDEN_APPLE(322);

    public final int id;

    Material(int id) {
        this.id = id;
    }
}
