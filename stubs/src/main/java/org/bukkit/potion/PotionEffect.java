package org.bukkit.potion;

/** Stand-in for the server API: an effect's type, duration in ticks, amplifier and ambient flag. */
public record PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
}
