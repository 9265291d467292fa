// Host stand-in: the Spigot server (worlds, players, commands, event dispatch, services, scheduler) that loads the plugin from plugin.yml.
package standin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server, PluginManager, ServicesManager, BukkitScheduler {
    private static final Logger LOG = Logger.getLogger("Server");
    private final List<World> worlds = List.of(new SimWorld("world"), new SimWorld("world_nether"));
    private final Map<String, SimPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    public final List<Recipe> recipes = new ArrayList<>();
    public final Console console = new Console();
    /** Print what players are sent, as the example does. */
    public boolean echo;
    private long currentTick;
    private int taskId;

    private record Task(long due, int id, Runnable run) { }

    private record Offline(String name) implements OfflinePlayer {
        @Override public String getName() { return name; }
        @Override public boolean isOnline() { return false; }
        @Override public Player getPlayer() { return null; }
    }

    /** Reads plugin.yml from the classpath, makes its commands and enables its main class. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) ->
                commands.put(name, new PluginCommand((String) command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.description = description;
        System.out.println("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    public <T> void register(Class<T> service, T provider) { services.put(service, provider); }

    /** The player of that name, joining the server the first time it is asked for. */
    public SimPlayer player(String name) {
        SimPlayer player = players.get(name);
        if (player == null) {
            player = new SimPlayer(name, this, getWorld("world").getSpawnLocation());
            players.put(name, player);
            callEvent(new PlayerJoinEvent(player, name + " joined the game"));
        }
        return player;
    }

    /** Runs one server tick: the tasks that are due, in order. */
    public void tick() {
        currentTick++;
        List<Task> due = tasks.stream().filter(t -> t.due <= currentTick).sorted(Comparator.comparingLong(Task::due).thenComparingInt(Task::id)).toList();
        tasks.removeAll(due);
        due.forEach(t -> t.run.run());
    }

    /**
     * Names must match exactly here, while Spigot's world lookup ignores case.
     */
    @Override public World getWorld(String name) { return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null); }
    @Override public List<World> getWorlds() { return worlds; }
    /**
     * There is no size check here, while Spigot requires a multiple of 9 from 9 to 54.
     */
    @Override public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inv(size, title); }
    /**
     * The style and flags are dropped.
     */
    @Override public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) { return new Bar(title, color); }
    /**
     * Online names must match exactly here, while Spigot's lookup of online players ignores case.
     */
    @Override public OfflinePlayer getOfflinePlayer(String name) { return players.containsKey(name) ? players.get(name) : new Offline(name); }
    /**
     * Duplicates are kept here, while Spigot throws for a recipe whose key is already added.
     */
    @Override public boolean addRecipe(Recipe recipe) { return recipes.add(recipe); }
    @Override public PluginManager getPluginManager() { return this; }
    @Override public BukkitScheduler getScheduler() { return this; }
    @Override public ServicesManager getServicesManager() { return this; }
    @Override public PluginCommand getPluginCommand(String name) { return commands.get(name); }
    /**
     * The plugin is ignored here, while Spigot refuses to register listeners for a plugin that is
     * not enabled.
     */
    @Override public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    @Override
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return services.containsKey(service) ? new RegisteredServiceProvider<>(service, service.cast(services.get(service))) : null;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(currentTick + Math.max(delay, 1), ++taskId, task));
        return taskId;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // Aliases from plugin.yml are not registered, so only the main command name is found.
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            LOG.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getDeclaredMethods()) {
                // Handlers run in registration order and then reflection order, with no priorities
                // or ignoreCancelled, and each gets any subclass of its parameter type, while
                // Spigot dispatches through each event's HandlerList.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(Modifier.isStatic(method.getModifiers()) ? null : listener, event);
                    } catch (InvocationTargetException | IllegalAccessException e) {
                        LOG.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + listener.getClass().getName(), e);
                    }
                }
            }
        }
    }
}
