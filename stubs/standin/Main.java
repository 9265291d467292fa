// The example: starts the ArangoDB stand-in, the host and its economy, enables the plugin, then reads "<player> /<command> [args]" lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class Main {
    public static Arango arango;

    /** Starts the ArangoDB stand-in on config.yml's database.port, then the host, and enables the plugin. */
    public static Host start() throws Exception {
        arango = new Arango(YamlConfiguration.loadConfiguration(new File("config.yml")).getInt("database.port", 8529));
        Host host = new Host();
        Bukkit.setServer(host);
        host.register(Economy.class, new Bank());
        host.load();
        return host;
    }

    public static void main(String[] args) throws Exception {
        Host host = start();
        host.echo = true;
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        // Ticks run on their own thread, not a server's main thread, so each tick and each command
        // locks the host to keep them one at a time.
        ticker.scheduleAtFixedRate(() -> {
            synchronized (host) {
                host.tick();
            }
        }, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.trim().split(" ", 2);
            if (parts.length < 2 || !parts[1].startsWith("/")) continue;
            synchronized (host) {
                host.dispatchCommand(host.player(parts[0]), parts[1].substring(1));
            }
        }
        ticker.shutdown();
        arango.stop();
    }
}
