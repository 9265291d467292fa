// Stand-in for Spigot's PluginCommand: runs its executor and sends the usage when it returns false.
package org.bukkit.command;

import java.util.List;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String usage) { super(usage == null ? "/<command>" : usage); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success) {
            for (String line : getUsage().replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // Returns null without a TabCompleter, whereas Spigot suggests online player names.
        return executor instanceof TabCompleter completer ? completer.onTabComplete(sender, this, alias, args) : null;
    }
}
