/*
 * Bukkit plugin that sends players to configured spawn points: a random point on every respawn,
 * and on join either their last saved position or a random point. Spawn points are read from the
 * config once at enable into a list of locations. Per-player positions live in players.yml under
 * each player's UUID string and are written to disk on every save. The quit handler stores the
 * current position and the join handler reads it back, and both paths announce in chat when the
 * chosen location equals a configured point.
 */
package com.example.randomrespawn;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class RandomRespawn extends JavaPlugin implements Listener {

    /**
     * Filled only by loadSpawnPoints; points whose world is not loaded are left out.
     */
    private List<Location> spawnPoints = new ArrayList<>();
    private final Random random = new Random();

    private File playerDataFile;
    private YamlConfiguration playerData;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Runs before the listener is registered, so the handlers see the finished list; worlds
        // not loaded at this moment make their points disappear.
        loadSpawnPoints();
        loadPlayerData();

        Bukkit.getPluginManager().registerEvents(this, this);

        getLogger().info("RandomRespawn включен!");
    }

    private void loadSpawnPoints() {
        FileConfiguration config = getConfig();
        spawnPoints.clear();
        if (config.contains("spawn-points")) {
            // Walks only the direct children of spawn-points, so each child such as spawn-points.a
            // must hold its own world, x, y and z keys; a missing coordinate reads as 0.0.
            for (String key : config.getConfigurationSection("spawn-points").getKeys(false)) {
                String worldName = config.getString("spawn-points." + key + ".world");
                double x = config.getDouble("spawn-points." + key + ".x");
                double y = config.getDouble("spawn-points." + key + ".y");
                double z = config.getDouble("spawn-points." + key + ".z");
                World world = Bukkit.getWorld(worldName);
                if (world != null) {
                    spawnPoints.add(new Location(world, x, y, z));
                }
            }
        }
        getLogger().info("Загружено " + spawnPoints.size() + " точек спавна");
    }

    private void loadPlayerData() {
        playerDataFile = new File(getDataFolder(), "players.yml");
        // The bundled players.yml is copied only when no file exists, and the false flag keeps an
        // existing file from being overwritten.
        if (!playerDataFile.exists()) {
            playerDataFile.getParentFile().mkdirs();
            saveResource("players.yml", false);
        }
        playerData = YamlConfiguration.loadConfiguration(playerDataFile);
    }

    private void savePlayerData() {
        try {
            playerData.save(playerDataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Location getRandomSpawn() {
        // Callers check that the list is not empty first, because nextInt(0) throws; with three
        // points the index is 0, 1 or 2.
        return spawnPoints.get(random.nextInt(spawnPoints.size()));
    }

    // Спавн при заходе
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        String uuid = player.getUniqueId().toString();

        Location spawnLocation = null;

        // A saved position wins over a random point, but if its world is not loaded the code falls
        // through to the random branch.
        if (playerData.contains(uuid + ".lastLocation")) {
            double x = playerData.getDouble(uuid + ".lastLocation.x");
            double y = playerData.getDouble(uuid + ".lastLocation.y");
            double z = playerData.getDouble(uuid + ".lastLocation.z");
            String worldName = playerData.getString(uuid + ".lastLocation.world");
            World world = Bukkit.getWorld(worldName);
            if (world != null) {
                spawnLocation = new Location(world, x, y, z);
                player.teleport(spawnLocation);
            }
        }

        // A first-time player's random point is saved at once, so the next join finds a stored
        // position.
        if (spawnLocation == null && !spawnPoints.isEmpty()) {
            spawnLocation = getRandomSpawn();
            player.teleport(spawnLocation);
            saveLastLocation(player, spawnLocation);
        }

        // spawnLocation is null when nothing was saved and no points exist; contains(null) is then
        // false, so no broadcast is sent.
        checkBeachSpawn(player, spawnLocation);
    }

    // Спавн при респавне
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        if (!spawnPoints.isEmpty()) {
            Location randomPoint = getRandomSpawn();
            event.setRespawnLocation(randomPoint);
            Player player = event.getPlayer();
            checkBeachSpawn(player, randomPoint);
        }
    }

    // Проверка точки на соответствие пляжу и вывод красивого сообщения
    private void checkBeachSpawn(Player player, Location loc) {
        // Location equality compares world, coordinates, yaw and pitch, so a quit position matches
        // only if it equals a configured point exactly.
        if (spawnPoints.contains(loc)) {
            Bukkit.broadcastMessage(ChatColor.GOLD + "[Сервер] " + ChatColor.WHITE + player.getName() + ChatColor.YELLOW + " заспавнился на пляже");
        }
    }

    // Сохраняем позицию при выходе
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        saveLastLocation(player, player.getLocation());
    }

    /**
     * Overwrites the four keys and rewrites the whole file on every call.
     */
    private void saveLastLocation(Player player, Location loc) {
        String uuid = player.getUniqueId().toString();
        playerData.set(uuid + ".lastLocation.world", loc.getWorld().getName());
        playerData.set(uuid + ".lastLocation.x", loc.getX());
        playerData.set(uuid + ".lastLocation.y", loc.getY());
        playerData.set(uuid + ".lastLocation.z", loc.getZ());
        savePlayerData();
    }
}
