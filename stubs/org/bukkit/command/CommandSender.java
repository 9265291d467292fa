// Stand-in for Spigot's CommandSender interface.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
