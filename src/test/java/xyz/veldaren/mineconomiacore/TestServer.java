package xyz.veldaren.mineconomiacore;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import standin.Host;
import standin.Main;
import standin.SimBlock;
import standin.SimPlayer;
import standin.SimWorld;

/**
 * Boots the host once per test run through the example's start, with the ArangoDB stand-in on a
 * free port written to a fresh config.yml.
 */
public final class TestServer {
    /**
     * Static, so the host boots once, when the class first loads, and every test shares it.
     */
    public static final Host host = boot();

    private static Host boot() {
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            // Must be written before Main.start, which boots the host with this port.
            Files.writeString(Path.of("config.yml"), "database:\n  port: " + port + "\n");
            return Main.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String lastMessage(SimPlayer player) {
        return player.messages.get(player.messages.size() - 1);
    }

    /** The first message a command sends, before any usage line. */
    public static String reply(SimPlayer player, String command) {
        player.messages.clear();
        host.dispatchCommand(player, command);
        // Clearing first makes index 0 this command's first message; throws if the command sends
        // nothing.
        return player.messages.get(0);
    }

    public static SimBlock block(int x, int z, Material type) {
        SimBlock block = ((SimWorld) host.getWorld("world")).getBlockAt(x, 64, z);
        block.setType(type);
        return block;
    }
}
