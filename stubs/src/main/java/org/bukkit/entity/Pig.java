// Stand-in for the Bukkit API: a pig.
package org.bukkit.entity;

public class Pig extends Entity {
}
