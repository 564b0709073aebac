// Stand-in for the Bukkit API: one block of the stand-in world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final Location location;
    private Material type = Material.AIR;

    public Block(World world, Location location) {
        this.world = world;
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    /**
     * Only stores and prints the type; Bukkit's setType also applies block physics.
     */
    public void setType(Material type) {
        this.type = type;
        world.log("block " + location + " set to " + type);
    }

    public void setTypeId(int id) {
        for (Material material : Material.values()) {
            if (material.id == id) {
                setType(material);
            }
        }
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return world;
    }
}
