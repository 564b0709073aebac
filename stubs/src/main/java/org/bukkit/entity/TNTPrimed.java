// Stand-in for the Bukkit API: a lit TNT block.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
}
