// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    public void onEnable() {}

    public void onDisable() {}

    public Command getCommand(String name) { return Bukkit.server.commands.get(name); }

    public Server getServer() { return Bukkit.server; }

    /**
     * Named after the class, not the plugin's name as in Bukkit.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
}
