// Stand-in for Spigot's YamlConfiguration, written over SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(ConfigurationSerialization.serializeObject(root));
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                Object loaded = ConfigurationSerialization.deserializeObject(new Yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8)));
                if (loaded instanceof Map) config.root = (Map<String, Object>) loaded;
            } catch (IOException e) {
                // Spigot logs read errors and returns an empty config; this stub throws.
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
        return config;
    }
}
