// Stand-in for Spigot's ConfigurationSerializable interface; classes also carry a static deserialize(Map).
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
