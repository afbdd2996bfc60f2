// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
    final String name;
    final boolean op;

    public Player(Location location, String name, boolean op) {
        super(location, 0.6, 1.8);
        this.name = name;
        this.op = op;
    }

    public boolean isOp() { return op; }

    public void sendMessage(String message) { System.out.println(name + ": " + message); }

    public void sendActionBar(String message) { System.out.println(name + " [action bar]: " + message); }

    /**
     * Ignores location, volume and pitch, printing only the sound's name.
     */
    public void playSound(Location at, Sound sound, float volume, float pitch) {
        System.out.println(name + " [sound]: " + sound);
    }
}
