// Stand-in for the Bukkit API: an entity of the stand-in world, named by its kind and spawn number.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    public World world;
    public Location location;
    public EntityType type;
    public int id;

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return world;
    }

    public void setPassenger(Entity passenger) {
        world.log(passenger + " rides " + this);
    }

    public void setFireTicks(int ticks) {
        world.log(this + " fire ticks set to " + ticks);
    }

    @Override
    public String toString() {
        return type + "#" + id;
    }
}
