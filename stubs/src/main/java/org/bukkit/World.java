// Stand-in for the Bukkit API: the one world of the stand-in server, printing a line for each change made to it.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class World {

    private final PrintStream out;
    private final Map<Location, Block> blocks = new HashMap<>();
    private int spawned;

    public World(PrintStream out) {
        this.out = out;
    }

    public void log(String line) {
        out.println(line);
    }

    public void setTime(long time) {
        log("time set to " + time);
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(new Location(x, y, z), location -> new Block(this, location));
    }

    /**
     * Only prints the drop and returns nothing, where Bukkit's dropItem spawns and returns an item
     * entity.
     */
    public void dropItem(Location location, ItemStack item) {
        log("dropped " + item + " at " + location);
    }

    public Entity spawnCreature(Location location, CreatureType type) {
        return spawnCreature(location, EntityType.valueOf(type.name()));
    }

    public Entity spawnCreature(Location location, EntityType type) {
        try {
            Entity entity = type.kind.getDeclaredConstructor().newInstance();
            entity.world = this;
            entity.location = location;
            entity.type = type;
            entity.id = ++spawned;
            log("spawned " + entity + " at " + location);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends Entity> T spawn(Location location, Class<T> kind) {
        for (EntityType type : EntityType.values()) {
            if (type.kind == kind) {
                return kind.cast(spawnCreature(location, type));
            }
        }
        throw new IllegalArgumentException("no entity type for " + kind);
    }
}
