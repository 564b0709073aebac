// Stand-in for the Bukkit API: a potion effect with its duration in ticks and amplifier.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {

    @Override
    public String toString() {
        return type + " for " + duration + " ticks at amplifier " + amplifier;
    }
}
