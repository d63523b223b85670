package de.welsanor.knockout;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.NeonnBukkit.CoinsAPI.API.CoinsAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plugin from target/classes on the stand-in server, as the server does, in a fresh
 * folder, and acts through console lines as players and the console do.
 */
public abstract class ServerHarness {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private CraftServer server;

	/** Returns what the start printed. */
	protected String start() throws Exception {
		output.reset();
		// The plugin is read from target/classes, so it must be compiled before the tests run.
		server = new CraftServer(folder.getRoot(), new File("target/classes"), new PrintStream(output, true, "UTF-8"));
		return output.toString("UTF-8");
	}

	/** Starts with spawn1-spawn5 at x 0, 10 .. 40 (y 100), the damage height 60 and the death height 40 saved. */
	protected String startArena() throws Exception {
		StringBuilder yaml = new StringBuilder("locations:\n  damage: {high: 60}\n  death: {high: 40}\n");
		for (int i = 1; i <= 5; i++) {
			// spawn1 to spawn5 land at x 0, 10, 20, 30 and 40.
			yaml.append("  spawn" + i + ": {world: world, x: " + (i - 1) * 10 + ", y: 100, z: 0}\n");
		}
		// The fresh folder has no plugins/Knockout yet, and Files.write does not create it.
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), yaml.toString().getBytes(UTF_8));
		return start();
	}

	/** Runs the lines and returns what they printed. */
	protected String run(String... lines) throws Exception {
		// Clearing first makes each call return only what its own lines printed.
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString("UTF-8");
	}

	protected static void assertSees(String printed, String... expected) {
		for (String text : expected) {
			assertTrue("missing \"" + text + "\" in:\n" + printed, printed.contains(text));
		}
	}

	protected static void assertNotSees(String printed, String... unexpected) {
		for (String text : unexpected) {
			assertFalse("unexpected \"" + text + "\" in:\n" + printed, printed.contains(text));
		}
	}

	private File config() {
		return new File(folder.getRoot(), "plugins/Knockout/config.yml");
	}

	/** A value of plugins/Knockout/config.yml as saved. */
	protected Object saved(String path) {
		// The file is read anew on each call, so only values the plugin has written to disk count.
		return new FileConfiguration(config(), null).get(path);
	}

	protected void assertInfo(String player, String key, Object expected) {
		assertEquals(key, expected, saved("info." + uuid(player) + "." + key));
	}

	protected static String uuid(String player) {
		// The UUID an offline-mode server gives the name: a type 3 UUID of "OfflinePlayer:" plus
		// the name.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(UTF_8)).toString();
	}

	/** Sets the player's CoinsAPI balance, which lives on beyond one server. */
	protected static void setCoins(String player, int coins) {
		// Removing the whole balance and then adding sets it exactly, whatever earlier tests left.
		CoinsAPI.removeCoins(uuid(player), CoinsAPI.getCoins(uuid(player)));
		CoinsAPI.addCoins(uuid(player), coins);
	}
}
