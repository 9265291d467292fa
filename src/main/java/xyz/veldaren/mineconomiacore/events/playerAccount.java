/*
 * Ensures each joining player has a record in the "players" collection. A missing record is
 * created with money 0 and rank "default"; for an existing one, the stored money value is written
 * to the plugin log.
 */
package xyz.veldaren.mineconomiacore.events;

import com.arangodb.ArangoCollection;
import com.arangodb.entity.BaseDocument;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import xyz.veldaren.mineconomiacore.VeldarenCore;
import xyz.veldaren.mineconomiacore.database;

public class playerAccount implements Listener {
    @EventHandler
    public static void createAccount(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The display name, not the UUID, is the document key, so which record is found depends on
        // the display name the player has at join.
        String playerName = player.getDisplayName();
        ArangoCollection playersCollection = database.database.collection("players");
        if (!playersCollection.documentExists(playerName)) {
            BaseDocument playerDocument = new BaseDocument(playerName);
            playerDocument.addAttribute("money", 0);
            playerDocument.addAttribute("rank", "default");
            playersCollection.insertDocument(playerDocument);
        } else {
            BaseDocument playerDocument = playersCollection.getDocument(playerName, BaseDocument.class);
            Map<String, Object> playerProperties = playerDocument.getProperties();
            // String.valueOf turns a missing "money" attribute into "null" instead of failing.
            VeldarenCore.getPlugin(VeldarenCore.class).getLogger().info(String.valueOf(playerProperties.get("money")));
        }
    }

}
