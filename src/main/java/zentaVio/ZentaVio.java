/*
 * A Bukkit plugin that lets operators place invisible sit spots and lets players sit on them.
 * `/sit add` spawns an Interaction entity tagged with the sit_area key at the operator's feet, and
 * `/sit remove` deletes tagged Interactions nearby. Right-clicking a tagged Interaction spawns a
 * hidden, tagged armor stand, mounts the player on it and remembers where they stood. Dismounting
 * removes the stand and teleports the player back one tick later. Quitting removes the stand the
 * player rides, and disabling the plugin removes every tagged stand.
 */
package zentaVio;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDismountEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class ZentaVio extends JavaPlugin implements CommandExecutor, Listener {

    /**
     * Marks Interactions created by `/sit add`; only entities carrying this key act as sit spots,
     * so other Interactions are ignored.
     */
    private NamespacedKey sitAreaKey;
    /**
     * Marks the temporary armor stands used as seats; used both to detect an occupied spot and to
     * find stands for cleanup.
     */
    private NamespacedKey tempSeatKey;
    /**
     * Position each seated player had before sitting, keyed by UUID; filled when sitting, emptied
     * on dismount or quit, and held only in memory.
     */
    private final Map<UUID, Location> previousLocations = new HashMap<>();

    @Override
    public void onEnable() {
        this.sitAreaKey = new NamespacedKey(this, "sit_area");
        this.tempSeatKey = new NamespacedKey(this, "temp_seat");

        getCommand("sit").setExecutor(this);
        getServer().getPluginManager().registerEvents(this, this);

        getLogger().info("Плагин zentaVio (RP Edition) запущен!");
    }

    @Override
    public void onDisable() {
        // Scans armor stands in every loaded world and removes only tagged seats, so no seat stand
        // is left behind when the plugin stops.
        for (World world : Bukkit.getWorlds()) {
            for (Entity entity : world.getEntitiesByClass(ArmorStand.class)) {
                if (entity.getPersistentDataContainer().has(tempSeatKey, PersistentDataType.BYTE)) {
                    entity.remove();
                }
            }
        }
        getLogger().info("Все временные сиденья успешно удалены.");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The command needs the sender's location, so non-players are refused; among players, only
        // operators may manage spots.
        if (sender instanceof Player player) {
            if (!player.isOp()) {
                player.sendMessage("§8[§6Система§8] §cУ вас нет прав для управления местами для сидения.");
                return true;
            }

            // With no argument, usage is printed; an unknown subcommand reaches the final `return
            // true` and prints nothing.
            if (args.length == 0) {
                player.sendMessage("§8[§6sitNaVi§8] §7Управление местами для сидения:");
                player.sendMessage("§8» §e/sit add §7- создать место на ваших координатах.");
                player.sendMessage("§8» §e/sit remove §7- удалить место в радиусе 1.5 блоков.");
                return true;
            }

            if (args[0].equalsIgnoreCase("add")) {
                Location loc = player.getLocation();
                
                // The hitbox is 1x1 and faces the player's yaw with pitch zeroed; that yaw is
                // later copied to the seat.
                Interaction interaction = (Interaction) loc.getWorld().spawnEntity(loc, EntityType.INTERACTION);
                interaction.setInteractionWidth(1.0f);
                interaction.setInteractionHeight(1.0f);
                interaction.setRotation(loc.getYaw(), 0f);
                // The stored byte is never read; every check only tests whether the key is
                // present.
                interaction.getPersistentDataContainer().set(sitAreaKey, PersistentDataType.BYTE, (byte) 1);

                player.sendMessage("§8[§a+§8] §fМесто для сидения §aуспешно создано§f. Используйте Axiom для настройки габаритов.");
                return true;

            } else if (args[0].equalsIgnoreCase("remove")) {
                int count = 0;
                // The search box reaches 1.5 blocks each way from the player; only tagged
                // Interactions are removed and counted for the message.
                for (Entity entity : player.getNearbyEntities(1.5, 1.5, 1.5)) {
                    if (entity instanceof Interaction) {
                        if (entity.getPersistentDataContainer().has(sitAreaKey, PersistentDataType.BYTE)) {
                            entity.remove();
                            count++;
                        }
                    }
                }
                if (count > 0) {
                    player.sendMessage("§8[§c-§8] §fУдалено мест: §c" + count);
                } else {
                    player.sendMessage("§8[§e!§8] §fРядом нет мест для сидения.");
                }
                return true;
            }
            return true;
        } else {
            sender.sendMessage("Команда только для игроков!");
            return true;
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEntityEvent event) {
        // This event fires once per hand, so ignoring the off hand keeps one click from seating
        // the player twice.
        if (event.getHand() != EquipmentSlot.HAND) return;

        if (event.getRightClicked() instanceof Interaction interaction) {
            
            if (!interaction.getPersistentDataContainer().has(sitAreaKey, PersistentDataType.BYTE)) return;

            Player player = event.getPlayer();
            
            // Проверка дистанции
            double distance = player.getLocation().distance(interaction.getLocation());
            // The distance is measured to the spot's base, so clicks from more than 2 blocks away
            // are ignored.
            if (distance > 2.0) return;

            // A player already riding something cannot take a second seat.
            if (player.isInsideVehicle()) return;

            // Проверяем, нет ли уже ArmorStand в этом месте
            for (Entity nearby : interaction.getNearbyEntities(0.2, 0.2, 0.2)) {
                // The search box is the Interaction's own hitbox grown by 0.2, so a seat spawned
                // inside it marks the spot as taken.
                if (nearby instanceof ArmorStand && nearby.getPersistentDataContainer().has(tempSeatKey, PersistentDataType.BYTE)) {
                    player.sendActionBar("§cЭто место уже занято!");
                    return;
                }
            }

            // Saved before mounting so the dismount handler can send the player back.
            previousLocations.put(player.getUniqueId(), player.getLocation());

            Location seatLoc = interaction.getLocation().clone();
            
            // Поворачиваем сиденье так же, как Interaction
            seatLoc.setYaw(interaction.getLocation().getYaw());

            // Высота сиденья: половина высоты Interaction минус 0.2
            double yOffset = interaction.getInteractionHeight() / 2.0;
            // For the default height of 1.0: 1.0 / 2 = 0.5, minus 0.2, places the seat 0.3 blocks
            // above the spot's base.
            seatLoc.add(0, yOffset - 0.2, 0); 
            
            ArmorStand seat = (ArmorStand) seatLoc.getWorld().spawnEntity(seatLoc, EntityType.ARMOR_STAND);
            seat.setVisible(false);
            // As an invisible marker without gravity, the stand has no hitbox and stays in place
            // under the rider.
            seat.setMarker(true);
            seat.setGravity(false);
            seat.setSmall(true);
            // Tagged before the player mounts, so the occupancy check and every cleanup path
            // recognise it.
            seat.getPersistentDataContainer().set(tempSeatKey, PersistentDataType.BYTE, (byte) 1);

            seat.addPassenger(player);
            player.playSound(player.getLocation(), Sound.ITEM_ARMOR_EQUIP_LEATHER, 0.5f, 1f);
            player.sendActionBar("§7Вы присели. Нажмите (Shift)§7, чтобы встать.");
        }
    }

    @EventHandler
    public void onDismount(EntityDismountEvent event) {
        if (event.getDismounted() instanceof ArmorStand seat) {
            if (seat.getPersistentDataContainer().has(tempSeatKey, PersistentDataType.BYTE)) {
                // Each stand is used for a single sitting and is removed as soon as its rider
                // leaves.
                seat.remove();

                if (event.getEntity() instanceof Player player) {
                    Location oldLoc = previousLocations.remove(player.getUniqueId());
                    if (oldLoc != null) {
                        // Возвращаем игрока на прежнее место на следующем тике
                        Bukkit.getScheduler().runTaskLater(this, () -> {
                            player.teleport(oldLoc);
                        }, 1L);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // The saved position is dropped, so a player who quits while seated is not teleported
        // back.
        previousLocations.remove(event.getPlayer().getUniqueId());

        if (event.getPlayer().isInsideVehicle() &&
                event.getPlayer().getVehicle() instanceof ArmorStand seat) {
            // Only tagged seats are removed; any other armor stand the player rides is left in
            // place.
            if (seat.getPersistentDataContainer().has(tempSeatKey, PersistentDataType.BYTE)) {
                seat.remove();
            }
        }
    }
}
