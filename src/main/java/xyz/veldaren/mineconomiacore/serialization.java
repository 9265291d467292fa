/*
 * Turns Bukkit-serializable objects, such as item stacks and locations, into Base64 text and back.
 * Writing goes through a BukkitObjectOutputStream into memory, and reading decodes the text and
 * reads the one object back.
 */
package xyz.veldaren.mineconomiacore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * Bukkit objects, such as items and locations, as Base64 text and back.
 */
public class serialization {
    public static String bukkitObjectToString(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Encoded only after the try block has closed the stream, so all buffered data is in the
        // bytes.
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    public static Object stringToBukkitObject(String text) throws IOException, ClassNotFoundException {
        try (BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
            return in.readObject();
        }
    }
}
