package org.bukkit;

/** Stand-in for the server API: a point in a world. */
public record Location(World world, double x, double y, double z) {
}
