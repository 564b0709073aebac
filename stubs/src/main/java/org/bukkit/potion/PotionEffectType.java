// Stand-in for the Bukkit API: the potion effects the plug-in names.
package org.bukkit.potion;

public enum PotionEffectType {
    POISON
}
