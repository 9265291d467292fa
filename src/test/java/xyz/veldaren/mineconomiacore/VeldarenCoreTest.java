/*
 * Tests two behaviours through the host that TestServer boots once: how VeldarenCore.getArgs
 * splits a command line, and what a new player's account holds and whether joining rewrites it.
 * The second test captures messages from the MineconomiaCore logger and reads the players
 * collection directly.
 */
package xyz.veldaren.mineconomiacore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static xyz.veldaren.mineconomiacore.TestServer.host;

import com.arangodb.ArangoCollection;
import com.arangodb.entity.BaseDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.Test;
import standin.SimPlayer;

class VeldarenCoreTest {
    @Test
    void getArgsSplitsWordsAndKeepsQuotedTextAsOneArgument() {
        assertEquals(List.of("1", "Hello world"), VeldarenCore.getArgs("1 \"Hello world\" "));
        // Each quoted word becomes one argument, and even an empty pair of quotes gives one.
        assertEquals(List.of("a", "b b", "", "d"), VeldarenCore.getArgs("\"a\" \"b b\" \"\" \"d\" "));
        assertEquals(List.of("plain", "words"), VeldarenCore.getArgs("plain  words"));
    }

    @Test
    void joiningPlayerGetsOneAccountAndAKnownPlayersMoneyIsLogged() {
        List<String> logged = new ArrayList<>();
        Logger.getLogger("MineconomiaCore").setFilter(record -> logged.add(record.getMessage()));
        SimPlayer ann = host.player("Ann");
        ArangoCollection players = database.database.collection("players");
        BaseDocument account = players.getDocument("Ann", BaseDocument.class);
        assertEquals(0L, account.getAttribute("money"));
        assertEquals("default", account.getAttribute("rank"));

        host.callEvent(new PlayerJoinEvent(ann, "Ann joined the game"));
        // The same revision shows that the join event left the stored account unwritten.
        assertEquals(account.getRevision(), players.getDocument("Ann", BaseDocument.class).getRevision());
        assertEquals(List.of("0"), logged);
    }
}
