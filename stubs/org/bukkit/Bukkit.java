// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.List;

public class Bukkit {
    public static Server server;

    public static List<World> getWorlds() { return List.of(server.world); }

    /**
     * Returns the server itself; Bukkit returns a separate BukkitScheduler.
     */
    public static Server getScheduler() { return server; }
}
