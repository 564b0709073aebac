// Stand-in for a Bukkit server: loads one plug-in jar by its plugin.yml into a one-player world and runs console commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final World world;
    private final Player player;
    private final PluginManager pluginManager = new PluginManager();
    private final List<ShapedRecipe> recipes = new ArrayList<>();

    public Server(PrintStream out) {
        this.out = out;
        world = new World(out);
        player = world.spawn(new Location(0, 64, 0), Player.class);
        // Each new Server replaces the static one, which lets every test run start its own; Bukkit
        // refuses to set its server a second time.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws IOException {
        new Server(System.out).run(Path.of(args[0]), Path.of("plugins"), new BufferedReader(new InputStreamReader(System.in)));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void addRecipe(ShapedRecipe recipe) {
        recipes.add(recipe);
    }

    public void run(Path jar, Path plugins, BufferedReader console) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        Map<?, ?> commands = (Map<?, ?>) description.getOrDefault("commands", Map.of());
        JavaPlugin plugin = null;
        try {
            plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.dataFolder = plugins.resolve(name);
            plugin.onEnable();
            out.println(name + " enabled");
        } catch (Exception e) {
            out.println("Error occurred while enabling " + name + ": " + e);
            pluginManager.unregisterAll(plugin);
            commands = Map.of();
            out.println(name + " disabled");
        }
        CommandSender sender = out::println;
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            try {
                if (commands.containsKey(words[0])) {
                    // The boolean from onCommand is dropped here; Bukkit sends the command's usage
                    // from plugin.yml when it is false.
                    plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
                } else if (words[0].equals("setblock")) {
                    blockAt(words).setType(Material.valueOf(words[4]));
                } else if (words[0].equals("break")) {
                    breakBlock(blockAt(words));
                } else if (words[0].equals("craft")) {
                    craft(Arrays.copyOfRange(words, 1, words.length));
                } else if (!words[0].isEmpty()) {
                    out.println("Unknown command: " + words[0]);
                }
            } catch (Exception e) {
                out.println("Error: " + e);
            }
        }
    }

    private Block blockAt(String[] words) {
        return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private void breakBlock(Block block) throws ReflectiveOperationException {
        Material type = block.getType();
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && type != Material.AIR) {
            block.setType(Material.AIR);
            // Drops the block's own material with no meta; a real server picks drops by block and
            // tool, so stone, for one, drops cobblestone.
            world.dropItem(block.getLocation(), new ItemStack(type));
        }
    }

    private void craft(String[] names) {
        List<Material> grid = new ArrayList<>();
        for (String name : names) {
            grid.add(Material.valueOf(name));
        }
        for (ShapedRecipe recipe : recipes) {
            if (recipe.matches(grid)) {
                out.println("crafted " + recipe.getResult());
                return;
            }
        }
        out.println("no recipe matches");
    }
}
