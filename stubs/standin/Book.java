// Host stand-in: the meta of a written book, its pages kept as plain text.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.inventory.meta.BookMeta;

public class Book extends Meta implements BookMeta {
    public String title;
    public String author;
    public Generation generation;
    public final List<String> pages = new ArrayList<>();

    @Override public boolean hasTitle() { return title != null; }
    /**
     * There is no length limit here, while Spigot's meta returns false for a title that is too
     * long.
     */
    @Override public boolean setTitle(String title) { this.title = title; return true; }
    @Override public boolean hasAuthor() { return author != null; }
    @Override public void setAuthor(String author) { this.author = author; }
    @Override public boolean hasPages() { return !pages.isEmpty(); }
    @Override public void setPages(String... pages) { setPages(Arrays.asList(pages)); }
    @Override public void setGeneration(Generation generation) { this.generation = generation; }

    @Override
    public void setPages(List<String> pages) {
        // Pages are stored as given, nulls included, while Spigot's meta caps their number and
        // length and turns a null into an empty page.
        this.pages.clear();
        this.pages.addAll(pages);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void setPages(BaseComponent[]... pages) {
                Book.this.pages.clear();
                for (BaseComponent[] page : pages) Book.this.pages.add(BaseComponent.toPlainText(page));
            }
        };
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (title != null) map.put("title", title);
        if (author != null) map.put("author", author);
        map.put("pages", new ArrayList<>(pages));
        return map;
    }

    @SuppressWarnings("unchecked")
    void load(Map<String, Object> args) {
        title = (String) args.get("title");
        author = (String) args.get("author");
        pages.addAll((List<String>) args.get("pages"));
    }
}
