// Stand-in for Spigot's BukkitObjectOutputStream: writes each ConfigurationSerializable as its map.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;

public class BukkitObjectOutputStream extends ObjectOutputStream {
    public BukkitObjectOutputStream(OutputStream out) throws IOException {
        super(out);
        enableReplaceObject(true);
    }

    @Override
    protected Object replaceObject(Object obj) {
        // Spigot's stream replaces only objects that are not also Serializable.
        return obj instanceof ConfigurationSerializable ? ConfigurationSerialization.serializeObject(obj) : obj;
    }
}
