// Stand-in for Spigot's BookMeta interface and its Spigot part.
package org.bukkit.inventory.meta;

import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

public interface BookMeta extends ItemMeta {
    boolean hasTitle();
    boolean setTitle(String title);
    boolean hasAuthor();
    void setAuthor(String author);
    boolean hasPages();
    void setPages(List<String> pages);
    void setPages(String... pages);
    void setGeneration(Generation generation);
    Spigot spigot();

    /**
     * Spigot's enum also has COPY_OF_ORIGINAL, COPY_OF_COPY and TATTERED.
     */
    enum Generation { ORIGINAL }

    class Spigot {
        public void setPages(BaseComponent[]... pages) { throw new UnsupportedOperationException("Not supported yet."); }
    }
}
