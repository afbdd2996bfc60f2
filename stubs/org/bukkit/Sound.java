// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound { ITEM_ARMOR_EQUIP_LEATHER }
