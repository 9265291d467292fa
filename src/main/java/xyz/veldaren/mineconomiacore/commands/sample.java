/*
 * Gives the sender a copy of the item stored in a shop document. The key in strings[0] is looked
 * up in the shops collection of database.database. The document's item property, a string, is
 * turned back into an ItemStack by serialization.stringToBukkitObject and added to the sender's
 * inventory.
 */
package xyz.veldaren.mineconomiacore.commands;

import com.arangodb.ArangoCollection;
import com.arangodb.entity.BaseDocument;

import java.io.IOException;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.veldaren.mineconomiacore.database;
import xyz.veldaren.mineconomiacore.serialization;

public class sample implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] strings) {

        ArangoCollection collection = database.database.collection("shops");
        // strings[0] is the shop document key; without it the usage is shown.
        if (strings.length == 0) return false;
        // An unknown key only prints a message and still returns true.
        if(collection.documentExists(strings[0])) {
            BaseDocument baseDocument = collection.getDocument(strings[0], BaseDocument.class);
            Map<String, Object> shopData = baseDocument.getProperties();

            try {
                ((Player) commandSender).getInventory().addItem((ItemStack) serialization.stringToBukkitObject((String) shopData.get("item")));
            } catch (IOException | ClassNotFoundException e) {
                // Decoding errors are rethrown unchecked, and nothing is added.
                throw new RuntimeException(e);
            }
        } else {
            commandSender.sendMessage("Shop není!");
        }

        return true;
    }
}
