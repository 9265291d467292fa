// Host stand-in: the server console as a command sender, keeping what it is sent.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Console implements CommandSender {
    public final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) { messages.add(message); }
}
