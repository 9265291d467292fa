// Stand-in for Spigot's JavaPlugin: the host fills in its plugin.yml before enabling it.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private static JavaPlugin enabled;
    /** plugin.yml as loaded by the host. */
    public Map<String, Object> description;

    protected JavaPlugin() { enabled = this; }

    public void onEnable() { }

    @Override
    public String getName() { return (String) description.get("name"); }
    public Logger getLogger() { return Logger.getLogger(getName()); }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }

    /**
     * Gives the last plugin constructed, or null before any; Spigot throws instead.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return clazz.cast(enabled); }
}
