// Stand-in for the Bukkit API: the older names of the creatures the plug-in spawns.
package org.bukkit.entity;

public enum CreatureType {
    ZOMBIE, COW, SLIME, PIG, VILLAGER, CHICKEN
}
