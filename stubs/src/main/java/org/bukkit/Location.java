// Stand-in for the Bukkit API: a block position in the stand-in world.
package org.bukkit;

public record Location(int x, int y, int z) {

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
