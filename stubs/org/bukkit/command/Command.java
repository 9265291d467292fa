// Stand-in for Spigot's Command: its usage message.
package org.bukkit.command;

public abstract class Command {
    private final String usageMessage;

    protected Command(String usageMessage) { this.usageMessage = usageMessage; }

    public String getUsage() { return usageMessage; }
}
