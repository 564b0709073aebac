// Stand-in for the Bukkit API: the base class of a plug-in, with its server and config.
package org.bukkit.plugin.java;

import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

    public Path dataFolder;
    private FileConfiguration config;

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(dataFolder.resolve("config.yml"), getClass().getClassLoader().getResourceAsStream("config.yml"));
        }
        return config;
    }

    /**
     * Write errors leave save as UncheckedIOException, where Bukkit's saveConfig catches the
     * IOException and only logs it.
     */
    public void saveConfig() {
        getConfig().save();
    }
}
