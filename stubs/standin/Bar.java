// Host stand-in: a boss bar and the players it shows to.
package standin;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class Bar implements BossBar {
    public String title;
    public BarColor color;
    public double progress = 1;
    public final Set<Player> players = new LinkedHashSet<>();

    Bar(String title, BarColor color) { this.title = title; this.color = color; }

    @Override public void setTitle(String title) { this.title = title; }
    @Override public void setColor(BarColor color) { this.color = color; }
    /**
     * Unlike Spigot's boss bar, this stub does not refuse a progress outside 0 to 1.
     */
    @Override public void setProgress(double progress) { this.progress = progress; }
    @Override public void addPlayer(Player player) { players.add(player); }
    @Override public void removePlayer(Player player) { players.remove(player); }
    @Override public void removeAll() { players.clear(); }
}
