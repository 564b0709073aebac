// Stand-in for the Bukkit API: the kinds of entity the stand-in world spawns, each with its class.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(Player.class), ZOMBIE(Entity.class), COW(Entity.class), SLIME(Entity.class), PIG(Pig.class),
    VILLAGER(Villager.class), CHICKEN(Entity.class), WITHER(Entity.class), WITCH(Entity.class),
    PRIMED_TNT(TNTPrimed.class);

    public final Class<? extends Entity> kind;

    EntityType(Class<? extends Entity> kind) {
        this.kind = kind;
    }
}
