/*
 * Starts the plugin. onEnable connects the database from publicValues.config, resolves the Vault
 * economy, binds each command name to one executor instance, registers the listeners and calls
 * ItemManager.init, in that order. The logger and the economy sit in static fields, so other
 * classes reach them without the plugin instance; both are null until onEnable has run. getArgs
 * has no part in startup and splits command text into arguments, grouping text inside double
 * quotes.
 */
package xyz.veldaren.mineconomiacore;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.veldaren.mineconomiacore.CustomItems.ItemManager;
import xyz.veldaren.mineconomiacore.commands.BookCommand;
import xyz.veldaren.mineconomiacore.commands.bed;
import xyz.veldaren.mineconomiacore.commands.editSign;
import xyz.veldaren.mineconomiacore.commands.funHarvestBall;
import xyz.veldaren.mineconomiacore.commands.gamble;
import xyz.veldaren.mineconomiacore.commands.mcore;
import xyz.veldaren.mineconomiacore.commands.sample;
import xyz.veldaren.mineconomiacore.commands.sell;
import xyz.veldaren.mineconomiacore.commands.setSign;
import xyz.veldaren.mineconomiacore.commands.shop;
import xyz.veldaren.mineconomiacore.commands.spawn;
import xyz.veldaren.mineconomiacore.commands.tpw;
import xyz.veldaren.mineconomiacore.events.playerAccount;
import xyz.veldaren.mineconomiacore.events.sellClose;
import xyz.veldaren.mineconomiacore.events.shopGuiInteract;
import xyz.veldaren.mineconomiacore.events.shopInteract;
import xyz.veldaren.mineconomiacore.events.spawnRadiusMessage;
import xyz.veldaren.mineconomiacore.events.specialEvents;
import xyz.veldaren.mineconomiacore.events.toggleFrame;
import xyz.veldaren.mineconomiacore.handlers.FHBHandler;

/**
 * The plugin's main class: joins the database, the economy, the commands, the listeners and the
 * ruler when the server enables it.
 */
public class VeldarenCore extends JavaPlugin {
    public static Logger logger;
    private static Economy economy;

    @Override
    public void onEnable() {
        // Assigned before any other step, so code reached from the rest of onEnable can already
        // use it.
        logger = getLogger();
        // Database settings come from publicValues.config, which is config.yml loaded from the
        // working directory, not from this plugin's getConfig.
        database.connect(publicValues.config);
        economy = getServer().getServicesManager().getRegistration(Economy.class).getProvider();

        getCommand("book").setExecutor(new BookCommand());
        getCommand("bed").setExecutor(new bed());
        getCommand("editsign").setExecutor(new editSign());
        getCommand("setsign").setExecutor(new setSign());
        getCommand("funharvestball").setExecutor(new funHarvestBall());
        getCommand("gamble").setExecutor(new gamble());
        getCommand("mcore").setExecutor(new mcore());
        getCommand("sample").setExecutor(new sample());
        getCommand("sell").setExecutor(new sell());
        getCommand("shop").setExecutor(new shop());
        getCommand("spawn").setExecutor(new spawn());
        getCommand("tpw").setExecutor(new tpw());

        for (Listener listener : List.of(new FHBHandler(), new playerAccount(), new sellClose(), new shopGuiInteract(),
                new shopInteract(), new spawnRadiusMessage(), new specialEvents(), new toggleFrame())) {
            getServer().getPluginManager().registerEvents(listener, this);
        }

        ItemManager.init();
    }

    public static Economy getEconomy() {
        return economy;
    }

    /**
     * Splits a command line on spaces; text in double quotes is one argument without its quotes,
     * and "" is an empty argument.
     */
    public static List<String> getArgs(String input) {
        List<String> args = new ArrayList<>();
        StringBuilder arg = new StringBuilder();
        boolean quoted = false;
        boolean started = false;
        // Example: a "b c" "" gives three arguments: a, b c and an empty one. The space between b
        // and c is appended because quoted is true, and the empty pair still counts because each
        // quote sets started.
        for (char c : input.toCharArray()) {
            // A quote toggles wherever it appears, so a"b c"d becomes the single argument ab cd.
            if (c == '"') {
                quoted = !quoted;
                started = true;
            } else if (c == ' ' && !quoted) {
                // A run of spaces gives no empty arguments, because started is false after the
                // first space.
                if (started) args.add(arg.toString());
                arg.setLength(0);
                started = false;
            } else {
                arg.append(c);
                started = true;
            }
        }
        // Adds the last argument, since no space follows it. With an unclosed quote, everything
        // after that quote stays in this argument, spaces included.
        if (started) args.add(arg.toString());
        return args;
    }
}
