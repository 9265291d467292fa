// Stand-in for Spigot's Material: the materials in use.
package org.bukkit;

public enum Material {
    AIR, STICK, STONE, DIAMOND, SNOWBALL, WHEAT, FARMLAND, CHEST, OAK_SIGN, WRITTEN_BOOK, PLAYER_HEAD,
    BLACK_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, LIME_WOOL, LIME_STAINED_GLASS, YELLOW_WOOL, YELLOW_STAINED_GLASS;

    /**
     * OAK_SIGN gets 64 here, whereas Spigot gives it 16.
     */
    public int getMaxStackSize() { return this == SNOWBALL || this == WRITTEN_BOOK ? 16 : 64; }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
