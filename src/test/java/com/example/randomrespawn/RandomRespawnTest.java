/*
 * Runs the plugin end to end against the stub server: each test points the plugin root at a fresh
 * temporary folder, feeds console lines through standard input and checks the captured output and
 * the YAML files left under RandomRespawn/. A file written before start takes the place of the
 * bundled config.yml or a players.yml saved by an earlier run.
 */
package com.example.randomrespawn;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class RandomRespawnTest {
    /**
     * Expected output when Steve lands on the bundled spawn point: a coloured broadcast line, then
     * the stub's position line for Steve.
     */
    private static final String LANDED = "§6[Сервер] §fSteve§e заспавнился на пляже\nSteve: world 100.5 64.0 -200.5\n";

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private File data(String name) { return new File(plugins.getRoot(), "RandomRespawn/" + name); }

    private String read(String name) throws Exception { return Files.readString(data(name).toPath()); }

    private void write(String name, String yaml) throws Exception {
        data(name).getParentFile().mkdirs();
        Files.writeString(data(name).toPath(), yaml);
    }

    /**
     * The static plugins root must be set before main runs, because every data folder is resolved
     * from it; System.in carries the commands and System.out is captured until the console loop
     * ends, then restored.
     */
    private String start(String console) throws Exception {
        JavaPlugin.plugins = plugins.getRoot();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setIn(new ByteArrayInputStream(console.getBytes(UTF_8)));
        System.setOut(new PrintStream(out, true, UTF_8));
        Bukkit.main(new String[] {"world"});
        System.setOut(stdout);
        return out.toString(UTF_8);
    }

    @Test
    public void enableCopiesBundledFiles() throws Exception {
        start("");
        assertTrue(data("config.yml").exists() && data("players.yml").exists());
    }

    @Test
    public void joinMovesNewPlayerToSpawnPointAndSavesIt() throws Exception {
        // With no saved entry, the join moves Steve to the configured point, and the x coordinate
        // of that point is written to players.yml.
        assertEquals(LANDED, start("join Steve\n"));
        assertTrue(read("players.yml").contains("x: 100.5"));
    }

    @Test
    public void respawnLandsOnSpawnPoint() throws Exception {
        assertEquals(LANDED + LANDED, start("join Steve\nrespawn Steve\n"));
    }

    @Test
    public void quitWritesLocation() throws Exception {
        // With no spawn points, Steve stays at the stub spawn (0, 64, 0), so y: 64.0 can only come
        // from the location the plugin saved.
        write("config.yml", "spawn-points: {}");
        start("join Steve\nquit Steve\n");
        assertTrue(read("players.yml").contains("y: 64.0"));
    }

    @Test
    public void pointInUnloadedWorldIsSkippedAndServerSpawnKept() throws Exception {
        write("config.yml", "spawn-points: {a: {world: nether, x: 1, y: 2, z: 3}}");
        // Only "world" is loaded, so the single point is skipped, and both the join and the
        // respawn leave Steve at 0, 64, 0.
        assertEquals("Steve: world 0.0 64.0 0.0\n".repeat(2), start("join Steve\nrespawn Steve\n"));
    }

    @Test
    public void returningPlayerGoesBackToSavedPlaceUnlessItsWorldIsGone() throws Exception {
        // The entry is keyed by the same offline id that the stub Player computes from the name,
        // so the plugin finds it on join.
        String steve = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(UTF_8)) + ".lastLocation: {x: 5, y: 70, z: 5, world: ";
        write("players.yml", steve + "world}");
        assertEquals("Steve: world 5.0 70.0 5.0\n", start("join Steve\n"));
        write("players.yml", steve + "nether}");
        // Once the saved world is not loaded, the saved place is dropped and Steve is sent to the
        // configured point instead.
        assertEquals(LANDED, start("join Steve\n"));
    }
}
