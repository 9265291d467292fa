package xyz.veldaren.mineconomiacore;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Values shared across the plugin; config is config.yml in the server's working directory, the
 * file that mcore saves to.
 */
public class publicValues {
    /**
     * Read once, when the class is first used. A missing file gives an empty configuration, so the
     * getters fall back to their defaults.
     */
    public static FileConfiguration config = YamlConfiguration.loadConfiguration(new File("config.yml"));
}
