// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit;

public final class ChatColor {

	private static final char COLOR_CHAR = '\u00A7';

	public static String translateAlternateColorCodes(char altChar, String text) {
		// The code letter keeps its case here, while Bukkit also turns it to lower case.
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altChar)) + "(?=[0-9a-fA-Fk-oK-OrR])", String.valueOf(COLOR_CHAR));
	}
}
