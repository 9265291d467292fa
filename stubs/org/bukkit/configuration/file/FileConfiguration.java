// Stand-in for Spigot's FileConfiguration: values under dotted paths in nested maps, saved to a file.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<>();

    public Object get(String path) {
        Object value = root;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map<?, ?> map)) return null;
            value = map.get(part);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < parts.length - 1; i++) {
            section = (Map<String, Object>) section.compute(parts[i], (k, v) -> v instanceof Map ? v : new LinkedHashMap<>());
        }
        // Stores null under the key, whereas Spigot removes the key.
        section.put(parts[parts.length - 1], value);
    }

    public double getDouble(String path) { return get(path) instanceof Number n ? n.doubleValue() : 0; }
    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
    public String getString(String path, String def) { return get(path) == null ? def : String.valueOf(get(path)); }

    public abstract String saveToString();

    public void save(String file) throws IOException {
        // Spigot first creates missing parent folders, and this stub does not.
        Files.writeString(Path.of(file), saveToString(), StandardCharsets.UTF_8);
    }
}
