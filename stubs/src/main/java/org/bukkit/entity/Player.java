// Stand-in for the Bukkit API: the one player of the stand-in server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {

    @Override
    public void sendMessage(String message) {
        world.log(this + " gets message: " + message);
    }

    public void addPotionEffect(PotionEffect effect) {
        world.log(this + " gets " + effect);
    }
}
