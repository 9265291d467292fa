// Stand-in for Spigot's BukkitObjectInputStream: revives the maps that BukkitObjectOutputStream wrote.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import org.bukkit.configuration.serialization.ConfigurationSerialization;

public class BukkitObjectInputStream extends ObjectInputStream {
    public BukkitObjectInputStream(InputStream in) throws IOException {
        super(in);
        enableResolveObject(true);
    }

    @Override
    protected Object resolveObject(Object obj) {
        // Every object is passed on here, while Spigot's stream resolves only its own wrapper
        // objects.
        return ConfigurationSerialization.deserializeObject(obj);
    }
}
