// Stand-in for Bukkit's PersistentDataContainer.
package org.bukkit.persistence;

import java.util.HashMap;
import org.bukkit.NamespacedKey;

public class PersistentDataContainer extends HashMap<NamespacedKey, Object> {
    /**
     * Stores a null value, which Bukkit's set rejects.
     */
    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { put(key, value); }

    public boolean has(NamespacedKey key, PersistentDataType<?> type) { return type.type().isInstance(get(key)); }
}
