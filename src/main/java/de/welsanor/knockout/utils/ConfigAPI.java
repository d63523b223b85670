/*
 * Static helpers that read and write the plugin's config through Main.getInstance, saving the file
 * after every write.
 */
package de.welsanor.knockout.utils;

import de.welsanor.knockout.main.Main;

public class ConfigAPI {
	
	public static String getString(String path) {
		// "&" becomes "§", Minecraft's colour-code character, so configured texts can use & codes.
		return Main.getInstance().getConfig().getString(path).replaceAll("&", "§");
	}
	
	public static void setString(String path, String value) {
		Main.getInstance().getConfig().set(path, value);
		Main.getInstance().saveConfig();
	}
	
	public static Integer getInt(String path) {
		return Main.getInstance().getConfig().getInt(path);
	}
	
	public static void setInt(String path, Integer value) {
		Main.getInstance().getConfig().set(path, value);
		Main.getInstance().saveConfig();
	}
}
