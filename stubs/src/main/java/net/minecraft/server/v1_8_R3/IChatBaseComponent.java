// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package net.minecraft.server.v1_8_R3;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		/** Reads a JSON chat component such as {"text":"..."} (JSON is YAML too). */
		public static IChatBaseComponent a(String json) {
			Object parsed = new Yaml().load(json);
			final String text = String.valueOf(parsed instanceof Map ? ((Map<?, ?>) parsed).get("text") : parsed);
			return () -> text;
		}
	}
}
