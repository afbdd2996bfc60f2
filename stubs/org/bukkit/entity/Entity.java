// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.event.entity.EntityDismountEvent;
import org.bukkit.persistence.PersistentDataContainer;

public class Entity {
    public int id;
    Location location;
    double width, height;
    Entity vehicle, passenger;
    final PersistentDataContainer data = new PersistentDataContainer();

    public Entity(Location location, double width, double height) {
        this.location = location.clone();
        this.width = width;
        this.height = height;
    }

    public Location getLocation() { return location.clone(); }

    public PersistentDataContainer getPersistentDataContainer() { return data; }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        Location l = location;
        return l.world.entities.stream().filter(e -> e != this
                && Math.abs(e.location.x - l.x) <= (e.width + width) / 2 + x
                && Math.abs(e.location.z - l.z) <= (e.width + width) / 2 + z
                && e.location.y <= l.y + height + y && l.y - y <= e.location.y + e.height).toList();
    }

    public void setRotation(float yaw, float pitch) {
        location.yaw = yaw;
        location.pitch = pitch;
    }

    /**
     * Holds one passenger, replacing any earlier one; Bukkit lets an entity carry several.
     */
    public void addPassenger(Entity rider) {
        passenger = rider;
        rider.vehicle = this;
        rider.location = getLocation();
    }

    public void leaveVehicle() {
        Entity left = vehicle;
        if (left == null) return;
        vehicle = left.passenger = null;
        Bukkit.server.callEvent(new EntityDismountEvent(this, left));
    }

    public boolean isInsideVehicle() { return vehicle != null; }

    public Entity getVehicle() { return vehicle; }

    public void teleport(Location to) { location = to.clone(); }

    /**
     * Built from the id, so equal ids give equal UUIDs, unlike Bukkit's random entity UUIDs.
     */
    public UUID getUniqueId() { return new UUID(0, id); }

    public void remove() {
        location.world.entities.remove(this);
        if (passenger != null) passenger.leaveVehicle();
    }

    public String toString() {
        Location l = location;
        return String.format("#%d %s %.2f %.2f %.2f %.1f %.1f %s%s", id, getClass().getSimpleName(), l.x, l.y, l.z,
                l.yaw, l.pitch, data.keySet(), vehicle == null ? "" : " riding #" + vehicle.id);
    }
}
