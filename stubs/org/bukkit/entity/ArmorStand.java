// Stand-in for Bukkit's ArmorStand.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends Entity {
    boolean visible = true, marker, gravity = true, small;

    /**
     * Size zero here, though a normal Minecraft armor stand is 0.5 wide and 1.975 tall.
     */
    public ArmorStand(Location location) { super(location, 0, 0); }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setMarker(boolean marker) { this.marker = marker; }

    public void setGravity(boolean gravity) { this.gravity = gravity; }

    public void setSmall(boolean small) { this.small = small; }

    public String toString() {
        return super.toString() + " visible=" + visible + " marker=" + marker + " gravity=" + gravity + " small=" + small;
    }
}
