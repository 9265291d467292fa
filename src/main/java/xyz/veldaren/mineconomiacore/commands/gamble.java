/*
 * Opens a 27-slot chest view framed by black panes and runs a 100-tick animation in its middle
 * row. A shuffled list with one stack per material is shared by scheduled tasks that each rotate
 * it, redraw slots 9 to 17 and play a banjo note.
 */
package xyz.veldaren.mineconomiacore.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.veldaren.mineconomiacore.VeldarenCore;
import xyz.veldaren.mineconomiacore.events.shopInteract;

public class gamble implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] strings) {
        Inventory gambleGui = Bukkit.createInventory(null, 27, "GAMBLE GAMBLE GAMBLE");
        for (int i = 0; i < 9; i++) {
            gambleGui.setItem(i, shopInteract.newItemStack(" ",Material.BLACK_STAINED_GLASS_PANE));
            gambleGui.setItem(i+18, shopInteract.newItemStack(" ", Material.BLACK_STAINED_GLASS_PANE));
        }
        // The lime panes in slots 4 and 22 sit directly above and below slot 13, the centre of the
        // middle row.
        gambleGui.setItem(4, shopInteract.newItemStack(" ", Material.LIME_STAINED_GLASS_PANE));
        gambleGui.setItem(22, shopInteract.newItemStack(" ",  Material.LIME_STAINED_GLASS_PANE));
        if (!(commandSender instanceof Player p)) return false;
        List<ItemStack> itemStackList = new ArrayList<>();
        for(Material m : Material.values()) {
            // Slot 15 is used as a probe: a material is listed only if its stack reads back as
            // non-null, and the animation later overwrites the slot.
            gambleGui.setItem(15, new ItemStack(m));
            if(gambleGui.getItem(15) != null) {
                itemStackList.add(new ItemStack(m));
            }
        }
        p.openInventory(gambleGui);
        Collections.shuffle(itemStackList);
        for(int i=0;i<100;i++) {
            // Task i runs i + 1 ticks later, so the tasks fire in order at ticks 1 to 100.
            Bukkit.getScheduler().scheduleSyncDelayedTask(VeldarenCore.getPlugin(VeldarenCore.class), new Runnable() {
                @Override
                public void run() {
                    // Moving the first stack to the end shifts the row left by one. For a list A,
                    // B, C and onward, the first tick shows B through J.
                    ItemStack itemStackToEnd = itemStackList.get(0);
                    itemStackList.remove(0);
                    itemStackList.add(itemStackToEnd);

                    for(int i=0;i<9;i++) {
                        gambleGui.setItem(i+9, itemStackList.get(i));
                        if (gambleGui.getItem(i+9) == null) {
                            gambleGui.setItem( i+9, new ItemStack(Material.STICK));
                        }
                    }
                    p.playSound(p, Sound.BLOCK_NOTE_BLOCK_BANJO, 100, 1);
                }
            }, i + 1);
        }
        return true;
    }
}
