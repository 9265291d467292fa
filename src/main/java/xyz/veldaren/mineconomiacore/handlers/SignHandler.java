package xyz.veldaren.mineconomiacore.handlers;

import org.bukkit.block.Sign;

/**
 * Writes sign text; the caller updates the sign afterwards.
 */
public class SignHandler {
    /**
     * All four lines, 0 to 3, are replaced; none is left as it was.
     */
    public static void changeSignText(Sign sign, String line1, String line2, String line3, String line4) {
        sign.setLine(0, line1);
        sign.setLine(1, line2);
        sign.setLine(2, line3);
        sign.setLine(3, line4);
    }
}
