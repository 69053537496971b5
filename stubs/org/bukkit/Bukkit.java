// Stand-in for the Minecraft server: main loads the worlds named, enables the plugin of plugin.yml,
// then plays console lines "join|respawn|quit NAME".
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static final Map<String, World> worlds = new HashMap<>();
    private static PluginManager pluginManager;

    public static PluginManager getPluginManager() { return pluginManager; }

    public static World getWorld(String name) { return worlds.get(name); }

    /**
     * Only prints, unlike Bukkit, which sends the message to online players and the console.
     */
    public static void broadcastMessage(String message) { System.out.println(message); }

    public static void main(String[] args) throws Exception {
        for (String name : args) {
            worlds.put(name, new World(name));
        }
        Location spawn = new Location(worlds.get(args[0]), 0, 64, 0);
        pluginManager = new PluginManager();
        Properties plugin = new Properties();
        plugin.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName(plugin.getProperty("main")).getConstructor().newInstance()).onEnable();

        Map<String, Player> online = new HashMap<>();
        Scanner console = new Scanner(System.in);
        while (console.hasNext()) {
            String command = console.next(), name = console.next();
            Player player = online.computeIfAbsent(name, key -> new Player(key, spawn));
            if (command.equals("join")) {
                pluginManager.callEvent(new PlayerJoinEvent(player));
            } else if (command.equals("respawn")) {
                PlayerRespawnEvent event = new PlayerRespawnEvent(player, spawn);
                pluginManager.callEvent(event);
                player.teleport(event.getRespawnLocation());
            } else if (command.equals("quit")) {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                online.remove(name);
            }
            Location at = player.getLocation();
            System.out.println(name + ": " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ());
        }
    }
}
