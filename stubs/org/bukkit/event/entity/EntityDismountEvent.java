// Stand-in for Bukkit's EntityDismountEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public record EntityDismountEvent(Entity getEntity, Entity getDismounted) {}
