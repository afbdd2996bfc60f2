// Stand-in for Bukkit's Interaction.
package org.bukkit.entity;

import org.bukkit.Location;

public class Interaction extends Entity {
    public Interaction(Location location) { super(location, 1, 1); }

    public void setInteractionWidth(float width) { this.width = width; }

    public void setInteractionHeight(float height) { this.height = height; }

    public float getInteractionHeight() { return (float) height; }
}
