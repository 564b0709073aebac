/*
 * Plugin entry point that prepares the config, installs the sponge listener and registers a shaped
 * crafting recipe for the LuckyBlock item. In onEnable, loadConfig has to run before recipe,
 * because the recipe reads its nine ingredient materials from the config keys Config.1 to
 * Config.9. It also answers the luckyblock command with a fixed message.
 */
package de.bs88.luckyblock;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("deprecation")
public class main extends JavaPlugin implements Listener {

    public void onEnable() {

        loadConfig();
        registerEvents();
        recipe();

        getServer().getPluginManager().registerEvents(this, this);


    }

    /**
     * Each grid character in the shape is distinct, so every one of the nine slots takes its own
     * material, with slots 1 to 3 forming the top row. Material.valueOf throws if a config value
     * is missing or is not an exact enum constant name, which aborts recipe setup during enable.
     */
    private void recipe() {

        ItemStack luckyblock = new ItemStack(Material.SPONGE);
        ItemMeta meta = luckyblock.getItemMeta();
        meta.addEnchant(Enchantment.LUCK, 1, true);
        meta.setDisplayName("LuckyBlock");
        luckyblock.setItemMeta(meta);

        // 3x3 recipe, each slot's material read from the config
        ShapedRecipe recipe = new ShapedRecipe(luckyblock);
        recipe.shape("123","456","789");

        String craft1 = getConfig().getString("Config.1");
        String craft2 = getConfig().getString("Config.2");
        String craft3 = getConfig().getString("Config.3");
        String craft4 = getConfig().getString("Config.4");
        String craft5 = getConfig().getString("Config.5");
        String craft6 = getConfig().getString("Config.6");
        String craft7 = getConfig().getString("Config.7");
        String craft8 = getConfig().getString("Config.8");
        String craft9 = getConfig().getString("Config.9");

        recipe.setIngredient('1', Material.valueOf(craft1));
        recipe.setIngredient('2', Material.valueOf(craft2));
        recipe.setIngredient('3', Material.valueOf(craft3));
        recipe.setIngredient('4', Material.valueOf(craft4));
        recipe.setIngredient('5', Material.valueOf(craft5));
        recipe.setIngredient('6', Material.valueOf(craft6));
        recipe.setIngredient('7', Material.valueOf(craft7));
        recipe.setIngredient('8', Material.valueOf(craft8));
        recipe.setIngredient('9', Material.valueOf(craft9));

        Bukkit.getServer().addRecipe(recipe);


    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {

        // The command name is compared without regard to case; returning false for other names
        // lets Bukkit show the command's usage text.
        if (cmd.getName().equalsIgnoreCase("luckyblock")) {

            sender.sendMessage("LuckyBlock by PluginMaker");
            return true;

        } else {

            return false;

        }

    }

    public void registerEvents() {

        // Building the listener is enough to register it, since the Events constructor registers
        // itself.
        new Events(this);

    }

    public void loadConfig() {

        // Copies defaults from the bundled config into the live config, and saving writes them to
        // disk so the Config.1 to Config.9 keys exist before recipe reads them.
        getConfig().options().copyDefaults(true);
        saveConfig();

    }

}
