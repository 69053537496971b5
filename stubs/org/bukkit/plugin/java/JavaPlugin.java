// Stand-in: the server's plugin base class.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.configuration.file.*;

public abstract class JavaPlugin {
    public static File plugins = new File("plugins");

    public abstract void onEnable();

    /**
     * Uses the class name, unlike Bukkit, which uses the plugin.yml name.
     */
    public File getDataFolder() { return new File(plugins, getClass().getSimpleName()); }

    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }

    public void saveResource(String name, boolean replace) {
        File file = new File(getDataFolder(), name);
        try (InputStream in = getClass().getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IllegalArgumentException(name + " is not bundled");
            }
            if (replace || !file.exists()) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), in.readAllBytes());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    /**
     * Rereads the file on every call, while Bukkit caches it.
     */
    public FileConfiguration getConfig() { return YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml")); }
}
