// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;

public class World {
    public final List<Entity> entities = new ArrayList<>();
    int ids;

    public <T extends Entity> List<T> getEntitiesByClass(Class<T> type) {
        return entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    public Entity spawnEntity(Location at, EntityType type) {
        // Any type but INTERACTION spawns an ArmorStand, unlike Bukkit.
        return add(type == EntityType.INTERACTION ? new Interaction(at) : new ArmorStand(at));
    }

    public <T extends Entity> T add(T entity) {
        entity.id = ++ids;
        entities.add(entity);
        return entity;
    }
}
