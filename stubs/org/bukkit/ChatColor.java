// Stand-in: chat colours, printed as colour codes.
package org.bukkit;

public enum ChatColor {
    GOLD("§6"), WHITE("§f"), YELLOW("§e");

    private final String code;

    ChatColor(String code) { this.code = code; }

    @Override
    public String toString() { return code; }
}
