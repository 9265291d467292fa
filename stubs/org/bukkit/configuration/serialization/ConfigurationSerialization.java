// Stand-in for Spigot's ConfigurationSerialization: objects to maps whose "==" names the class, and back.
package org.bukkit.configuration.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConfigurationSerialization {
    public static final String SERIALIZED_TYPE_KEY = "==";

    /** Turns every ConfigurationSerializable inside value into a plain map. */
    public static Object serializeObject(Object value) {
        if (value instanceof ConfigurationSerializable serializable) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put(SERIALIZED_TYPE_KEY, value.getClass().getName());
            map.putAll(serializable.serialize());
            return serializeObject(map);
        }
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> plain = new LinkedHashMap<>();
            map.forEach((k, v) -> plain.put(String.valueOf(k), serializeObject(v)));
            return plain;
        }
        if (value instanceof List<?> list) {
            List<Object> plain = new ArrayList<>();
            list.forEach(v -> plain.add(serializeObject(v)));
            return plain;
        }
        return value;
    }

    /** Revives every map inside value whose "==" names a class, through its static deserialize(Map). */
    public static Object deserializeObject(Object value) {
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> revived = new LinkedHashMap<>();
            map.forEach((k, v) -> revived.put(String.valueOf(k), deserializeObject(v)));
            Object type = revived.remove(SERIALIZED_TYPE_KEY);
            if (type == null) return revived;
            try {
                // Finds the class only by its full name and a static deserialize(Map), whereas
                // Spigot also takes registered aliases, valueOf(Map) or a Map constructor.
                return Class.forName((String) type).getMethod("deserialize", Map.class).invoke(null, revived);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot deserialize " + type, e);
            }
        }
        if (value instanceof List<?> list) {
            List<Object> revived = new ArrayList<>();
            list.forEach(v -> revived.add(deserializeObject(v)));
            return revived;
        }
        return value;
    }
}
