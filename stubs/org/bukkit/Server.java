// Stand-in for a Minecraft server: loads the plug-in from plugin.yml, plays README.md's input.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final World world = new World();
    public final Map<String, Command> commands = new HashMap<>();
    public final Map<String, Player> players = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();
    final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    final JavaPlugin plugin;
    long tick;

    public Server() throws Exception {
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, ?>) yml.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Scanner in = new Scanner(System.in);
        while (server.run(in.hasNextLine() ? in.nextLine() : "stop"));
    }

    /**
     * Returns the server itself; in Bukkit this gives a separate PluginManager.
     */
    public Server getPluginManager() { return this; }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * A handler that throws stops the dispatch here, while Bukkit logs the error and calls the
     * remaining handlers.
     */
    public void callEvent(Object event) {
        try {
            for (Listener listener : listeners)
                for (Method m : listener.getClass().getMethods())
                    if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
                        m.invoke(listener, event);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Tasks are keyed by the Runnable, so scheduling one twice keeps only the later due tick;
     * Bukkit schedules each call apart.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) { tasks.put(task, tick + ticks); }

    public boolean run(String line) {
        String[] w = line.trim().split(" +");
        Player p = players.get(w[0]);
        int at = p == null ? 0 : 1;
        switch (w[at]) {
            case "stop" -> {
                plugin.onDisable();
                return false;
            }
            case "join" -> players.put(w[1], world.add(new Player(new Location(world, 0, 64, 0, 0, 0), w[1], w.length > 2)));
            case "list" -> world.entities.forEach(System.out::println);
            case "walk" -> p.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                    Double.parseDouble(w[4]), w.length > 5 ? Float.parseFloat(w[5]) : 0, 0));
            case "click" -> callEvent(new PlayerInteractEntityEvent(p, world.entities.stream().filter(e -> e.id == Integer.parseInt(w[2]))
                    .findFirst().orElse(null), w.length > 3 ? EquipmentSlot.OFF_HAND : EquipmentSlot.HAND));
            case "sneak" -> p.leaveVehicle();
            case "quit" -> {
                callEvent(new PlayerQuitEvent(p));
                p.remove();
                players.remove(w[0]);
            }
            default -> {
                Command command = commands.get(w[at].substring(1));
                command.executor.onCommand(p == null ? System.out::println : p, command, w[at].substring(1),
                        Arrays.copyOfRange(w, at + 1, w.length));
            }
        }
        tick++;
        new LinkedHashMap<>(tasks).forEach((task, due) -> {
            if (due <= tick && tasks.remove(task) != null) task.run();
        });
        return true;
    }
}
