package xyz.veldaren.mineconomiacore;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Host;
import standin.Main;
import standin.SimPlayer;

/**
 * Boots the host once per test run through the example's start, with the ArangoDB stand-in on a
 * free port written to a fresh config.yml.
 */
public final class TestServer {
    public static final Host host = boot();

    private static Host boot() {
        try (ServerSocket socket = new ServerSocket(0)) {
            Files.writeString(Path.of("config.yml"), "database:\n  port: " + socket.getLocalPort() + "\n");
            socket.close();
            return Main.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String lastMessage(SimPlayer player) {
        return player.messages.get(player.messages.size() - 1);
    }
}
