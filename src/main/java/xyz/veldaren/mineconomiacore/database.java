package xyz.veldaren.mineconomiacore;

import com.arangodb.ArangoDB;
import com.arangodb.ArangoDatabase;
import com.arangodb.Protocol;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The ArangoDB database holding the "shops" and "players" collections.
 */
public class database {
    /**
     * Null until connect has run.
     */
    public static ArangoDatabase database;

    /**
     * Connects with the database.* settings of config and creates the database and its
     * collections when they are missing.
     */
    public static void connect(FileConfiguration config) {
        // Missing settings fall back to localhost:8529, user root and an empty password.
        ArangoDB arangoDB = new ArangoDB.Builder()
                .useProtocol(Protocol.HTTP_JSON)
                .host(config.getString("database.host", "localhost"), config.getInt("database.port", 8529))
                .user(config.getString("database.user", "root"))
                .password(config.getString("database.password", ""))
                .build();
        database = arangoDB.db(config.getString("database.name", "mineconomia"));
        // Creating what is missing lets a fresh server start with an empty database.
        if (!database.exists()) database.create();
        for (String collection : List.of("shops", "players")) {
            if (!database.collection(collection).exists()) database.createCollection(collection);
        }
    }
}
