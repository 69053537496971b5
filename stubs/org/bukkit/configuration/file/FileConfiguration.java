// Stand-in: configuration, handed on to org.bspfsystems.
package org.bukkit.configuration.file;

import java.io.*;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;

public abstract class FileConfiguration {
    protected org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

    public boolean contains(String path) { return yaml.contains(path); }

    /**
     * Returns the bspfsystems section type, not Bukkit's own ConfigurationSection.
     */
    public ConfigurationSection getConfigurationSection(String path) { return yaml.getConfigurationSection(path); }

    public String getString(String path) { return yaml.getString(path); }

    public double getDouble(String path) { return yaml.getDouble(path); }

    public void set(String path, Object value) { yaml.set(path, value); }

    public void save(File file) throws IOException { yaml.save(file); }
}
