// Stand-in for Bukkit's NamespacedKey.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(JavaPlugin plugin, String key) {
    public String toString() { return key; }
}
