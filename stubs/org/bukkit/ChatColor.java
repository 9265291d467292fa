// Stand-in for Spigot's ChatColor: the codes in use, their text form and the '&' translation.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_GREEN('2'), GRAY('7'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'),
    MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o');

    public static final char COLOR_CHAR = '\u00A7';
    private final char code;

    ChatColor(char code) { this.code = code; }

    public char getChar() { return code; }
    public boolean isFormat() { return code >= 'k'; }
    public boolean isColor() { return !isFormat(); }
    public net.md_5.bungee.api.ChatColor asBungee() { return net.md_5.bungee.api.ChatColor.getByChar(code); }

    @Override
    public String toString() { return "" + COLOR_CHAR + code; }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789abcdefklmnorx".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
