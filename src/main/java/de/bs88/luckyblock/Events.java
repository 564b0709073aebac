/*
 * Turns every broken sponge into a random lucky-block outcome. The constructor registers the
 * listener with the plugin's manager, so creating one instance is enough for onBlockDestroy to
 * receive block-break events. For each sponge break the handler cancels the normal break, clears
 * the block, rolls one of twenty equally likely outcomes and applies it. The outcomes are mob
 * spawns at the breaking player, item drops at the block, structures built around the player, a
 * primed TNT or a potion effect. No state carries over between breaks, since each break draws from
 * a fresh Random.
 */
package de.bs88.luckyblock;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Listener whose only job is the sponge handler; it has no public registration step beyond its
 * constructor.
 */
public class Events implements Listener {

    /**
     * Owning plugin instance, needed here to reach the server's plugin manager.
     */
    private main plugin;

    public Events(main plugin) {

        this.plugin = plugin;
        // Registering inside the constructor means callers must not register the same instance
        // again, or each break would be handled twice.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);


    }

    @EventHandler
    public void onBlockDestroy(BlockBreakEvent e) {

        Player p = e.getPlayer();
        // The test is on material alone, so any sponge counts, not just the named and enchanted
        // LuckyBlock item crafted from the recipe.
        if (e.getBlock().getType() == Material.SPONGE) {

            // Cancelling stops the normal break and its drops, and the next line then clears the
            // block to id 0, which is air, so the sponge vanishes without yielding itself.
            e.setCancelled(true);
            e.getBlock().setTypeId(0);
            // Spawns and structures are anchored at the player's position, while item drops and
            // the TNT below use the broken block's location.
            Location loc = p.getLocation();
            World world = p.getWorld();
            Random r = new Random();

            // Gives 0 to 19, and each value has its own case, so every break triggers exactly one
            // outcome with a 1 in 20 (5%) chance each.
            int zufall = r.nextInt(20);

            switch (zufall) {

                case 0:
                    // Sets the world clock to tick 15000, in the night part of the 24000-tick day,
                    // before spawning twenty zombies on the player.
                    p.getWorld().setTime(15000);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    p.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
                    break;

                case 1:

                    // A single cow, the mildest outcome.
                    p.getWorld().spawnCreature(loc, CreatureType.COW);
                    break;

                case 2:

                    // Five slimes at the player's position.
                    p.getWorld().spawnCreature(loc, CreatureType.SLIME);
                    p.getWorld().spawnCreature(loc, CreatureType.SLIME);
                    p.getWorld().spawnCreature(loc, CreatureType.SLIME);
                    p.getWorld().spawnCreature(loc, CreatureType.SLIME);
                    p.getWorld().spawnCreature(loc, CreatureType.SLIME);
                    break;

                case 3:

                    ItemStack item1 = new ItemStack(Material.DIAMOND_HELMET);
                    // Cases 3 to 9 each drop one item at the broken block's location rather than
                    // at the player.
                    e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), item1);
                    break;

                case 4:

                    ItemStack item2 = new ItemStack(Material.DIAMOND_CHESTPLATE);
                    e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), item2);
                    break;

                case 5:

                    ItemStack item3 = new ItemStack(Material.DIAMOND_LEGGINGS);
                    e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), item3);
                    break;

                case 6:

                    ItemStack item4 = new ItemStack(Material.DIAMOND_BOOTS);
                    e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), item4);
                    break;

                case 7:

                    ItemStack item5 = new ItemStack(Material.GOLD_PICKAXE);
                    e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), item5);
                    break;

                case 8:

                    ItemStack item6 = new ItemStack(Material.DIAMOND);
                    e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), item6);
                    break;

                case 9:

                    ItemStack item7 = new ItemStack(Material.GOLDEN_APPLE);
                    e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), item7);
                    break;

                case 10:

                    ItemStack item8 = new ItemStack(Material.SPONGE);
                    // Builds the same named, enchanted sponge that the recipe in main produces,
                    // and drops the stack twice, so the player receives two new lucky blocks.
                    ItemMeta meta = item8.getItemMeta();
                    meta.addEnchant(Enchantment.LUCK, 1, true);
                    meta.setDisplayName("LuckyBlock");
                    item8.setItemMeta(meta);
                    e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), item8);
                    e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), item8);
                    break;

                case 11:
                    // Warns the player before a wither spawns at their position.
                    p.sendMessage("Luck or Wither?");
                    p.getWorld().spawnCreature(loc, EntityType.WITHER);
                    break;

                case 12:
                    // tower of seven pigs with a villager on top
                    Pig s1 = (Pig) p.getWorld().spawnCreature(loc, CreatureType.PIG);
                    Pig s2 = (Pig) p.getWorld().spawnCreature(loc, CreatureType.PIG);
                    Pig s3 = (Pig) p.getWorld().spawnCreature(loc, CreatureType.PIG);
                    Pig s4 = (Pig) p.getWorld().spawnCreature(loc, CreatureType.PIG);
                    Pig s5 = (Pig) p.getWorld().spawnCreature(loc, CreatureType.PIG);
                    Pig s6 = (Pig) p.getWorld().spawnCreature(loc, CreatureType.PIG);
                    Pig s7 = (Pig) p.getWorld().spawnCreature(loc, CreatureType.PIG);
                    Villager v = (Villager) p.getWorld().spawnCreature(loc, CreatureType.VILLAGER);

                    // Each call mounts the next mob on the previous one, so s1 is the bottom of
                    // the stack and the villager v rides s7 at the top.
                    s1.setPassenger(s2);
                    s2.setPassenger(s3);
                    s3.setPassenger(s4);
                    s4.setPassenger(s5);
                    s5.setPassenger(s6);
                    s6.setPassenger(s7);
                    s7.setPassenger(v);
                    break;


                case 13:
                    // iron bar cage around the player with anvils dropping from above

                    int x = loc.getBlockX();
                    // Offsets give the 3x3 square around the player's block column; the bars fill
                    // its eight outer cells and leave the centre open.
                    int x1 = loc.getBlockX() + 1;
                    int x2 = loc.getBlockX() - 1;
                    int y1 = loc.getBlockY();
                    int y2 = loc.getBlockY() + 1;
                    // For a player at block (10, 64, -5), bars go at y 64 and 65 around the column
                    // and anvils at y 94, 95 and 96 directly above (x 10, z -5).
                    int y3 = loc.getBlockY() + 30;
                    int y4 = loc.getBlockY() + 31;
                    int y5 = loc.getBlockY() + 32;
                    int z = loc.getBlockZ();
                    int z1 = loc.getBlockZ() + 1;
                    int z2 = loc.getBlockZ() - 1;

                    // Bars at the feet level y1; the next group repeats the same pattern one block
                    // higher at head level.
                    world.getBlockAt(x, y1, z2).setType(Material.IRON_FENCE);
                    world.getBlockAt(x, y1, z1).setType(Material.IRON_FENCE);
                    world.getBlockAt(x2, y1, z).setType(Material.IRON_FENCE);
                    world.getBlockAt(x1, y1, z).setType(Material.IRON_FENCE);
                    world.getBlockAt(x1, y1, z).setType(Material.IRON_FENCE);
                    world.getBlockAt(x1, y1, z2).setType(Material.IRON_FENCE);
                    world.getBlockAt(x2, y1, z1).setType(Material.IRON_FENCE);
                    world.getBlockAt(x2, y1, z2).setType(Material.IRON_FENCE);
                    world.getBlockAt(x1, y1, z1).setType(Material.IRON_FENCE);

                    world.getBlockAt(x, y2, z2).setType(Material.IRON_FENCE);
                    world.getBlockAt(x, y2, z1).setType(Material.IRON_FENCE);
                    world.getBlockAt(x2, y2, z).setType(Material.IRON_FENCE);
                    world.getBlockAt(x1, y2, z).setType(Material.IRON_FENCE);
                    world.getBlockAt(x1, y2, z).setType(Material.IRON_FENCE);
                    world.getBlockAt(x1, y2, z2).setType(Material.IRON_FENCE);
                    world.getBlockAt(x2, y2, z1).setType(Material.IRON_FENCE);
                    world.getBlockAt(x2, y2, z2).setType(Material.IRON_FENCE);
                    world.getBlockAt(x1, y2, z1).setType(Material.IRON_FENCE);

                    // Anvils are gravity blocks, so these three fall down the open centre column
                    // onto the trapped player.
                    world.getBlockAt(x, y3, z).setType(Material.ANVIL);
                    world.getBlockAt(x, y4, z).setType(Material.ANVIL);
                    world.getBlockAt(x, y5, z).setType(Material.ANVIL);
                    break;

                case 14:
                    // iron bar cage around the player with lava above

                    int xx = loc.getBlockX();
                    // Uses the same cage offsets as case 13, with separate variable names because
                    // all cases share one switch scope.
                    int xx1 = loc.getBlockX() + 1;
                    int xx2 = loc.getBlockX() - 1;
                    int yy1 = loc.getBlockY();
                    int yy2 = loc.getBlockY() + 1;
                    // The lava block goes four blocks above the player's feet, in the open centre
                    // of the cage.
                    int yy3 = loc.getBlockY() + 4;
                    int zz = loc.getBlockZ();
                    int zz1 = loc.getBlockZ() + 1;
                    int zz2 = loc.getBlockZ() - 1;

                    world.getBlockAt(xx, yy1, zz2).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx, yy1, zz1).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx2, yy1, zz).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx1, yy1, zz).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx1, yy1, zz).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx1, yy1, zz2).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx2, yy1, zz1).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx2, yy1, zz2).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx1, yy1, zz1).setType(Material.IRON_FENCE);

                    world.getBlockAt(xx, yy2, zz2).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx, yy2, zz1).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx2, yy2, zz).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx1, yy2, zz).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx1, yy2, zz).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx1, yy2, zz2).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx2, yy2, zz1).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx2, yy2, zz2).setType(Material.IRON_FENCE);
                    world.getBlockAt(xx1, yy2, zz1).setType(Material.IRON_FENCE);

                    world.getBlockAt(xx, yy3, zz).setType(Material.LAVA);
                    break;

                case 15:

                    // Spawns primed TNT at the broken block, not at the player.
                    TNTPrimed tnt = e.getBlock().getWorld().spawn(e.getBlock().getLocation(), TNTPrimed.class);
                    // Sets the TNT burning for 40 ticks, which is two seconds at the server's 20
                    // ticks per second.
                    tnt.setFireTicks(40);
                    break;

                case 16:
                    // clay pillar with a diamond block on top

                    int zzz = loc.getBlockZ();
                    // Builds straight up from the player's own block column, so the player's
                    // position is filled too.
                    int xxx = loc.getBlockX();
                    // For a player at y 64, clay fills y 64 to 73 (ten blocks) and the diamond
                    // block sits at y 74.
                    int yyy1 = loc.getBlockY();
                    int yyy2 = loc.getBlockY() + 1;
                    int yyy3 = loc.getBlockY() + 2;
                    int yyy4 = loc.getBlockY() + 3;
                    int yyy5 = loc.getBlockY() + 4;
                    int yyy6 = loc.getBlockY() + 5;
                    int yyy7 = loc.getBlockY() + 6;
                    int yyy8 = loc.getBlockY() + 7;
                    int yyy9 = loc.getBlockY() + 8;
                    int yyy10 = loc.getBlockY() + 9;
                    int yyy11 = loc.getBlockY() + 10;

                    world.getBlockAt(xxx, yyy1, zzz).setType(Material.CLAY);
                    world.getBlockAt(xxx, yyy2, zzz).setType(Material.CLAY);
                    world.getBlockAt(xxx, yyy3, zzz).setType(Material.CLAY);
                    world.getBlockAt(xxx, yyy4, zzz).setType(Material.CLAY);
                    world.getBlockAt(xxx, yyy5, zzz).setType(Material.CLAY);
                    world.getBlockAt(xxx, yyy6, zzz).setType(Material.CLAY);
                    world.getBlockAt(xxx, yyy7, zzz).setType(Material.CLAY);
                    world.getBlockAt(xxx, yyy8, zzz).setType(Material.CLAY);
                    world.getBlockAt(xxx, yyy9, zzz).setType(Material.CLAY);
                    world.getBlockAt(xxx, yyy10, zzz).setType(Material.CLAY);
                    world.getBlockAt(xxx, yyy11, zzz).setType(Material.DIAMOND_BLOCK);
                    break;

                case 17:

                    // Twenty chickens at the player's position.
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    p.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
                    break;

                case 18:

                    // Duration is in ticks and the amplifier counts from zero, so this is Poison
                    // II for 5000 ticks, about 250 seconds.
                    p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 5000, 1));
                    break;

                case 19:

                    // Five witches at the player's position.
                    p.getWorld().spawnCreature(loc, EntityType.WITCH);
                    p.getWorld().spawnCreature(loc, EntityType.WITCH);
                    p.getWorld().spawnCreature(loc, EntityType.WITCH);
                    p.getWorld().spawnCreature(loc, EntityType.WITCH);
                    p.getWorld().spawnCreature(loc, EntityType.WITCH);
                    break;


            }


        }


    }

}
