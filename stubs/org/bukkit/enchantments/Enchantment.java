// Stand-in for Spigot's Enchantment: the enchantments in use, found again by name.
package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY") { };
    public static final Enchantment LUCK = new Enchantment("LUCK") { };

    private final String name;

    protected Enchantment(String name) { this.name = name; }

    public String getName() { return name; }

    public static Enchantment getByName(String name) { return DURABILITY.name.equals(name) ? DURABILITY : LUCK.name.equals(name) ? LUCK : null; }
}
