// Stand-in for Spigot's PersistentDataType: the types in use, each naming its Java class.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {
    PersistentDataType<Integer, Integer> INTEGER = () -> Integer.class;
    PersistentDataType<String, String> STRING = () -> String.class;

    Class<Z> getComplexType();
}
