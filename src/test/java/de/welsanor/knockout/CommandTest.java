/*
 * Checks the join and quit messages, the lobby kit and the defaults saved on a first join, and the
 * /build, /setup and /sort commands, including how each one refuses a player without rights, the
 * console and wrong arguments. Each test starts with the arena saved.
 */
package de.welsanor.knockout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Joining and quitting, and the /build, /setup and /sort commands. */
public class CommandTest extends ServerHarness {

	@Test
	public void joinGivesTheLobbyAndRecordsTheFirstJoin() throws Exception {
		startArena();
		String printed = run("join Alex", "show Alex");
		// (1/20) is the online count over the maximum of 20.
		assertSees(printed, "[Alex] game mode: ADVENTURE", "[Alex] teleport: world 10.0 100.0 0.0",
				"[Alex] chat: [Knockout] Alex hat das Spiel betreten (1/20)", "health 20.0, food 20",
				"[Alex]   inventory 0: CHEST x1 \"Stick-Shop\"", "[Alex]   inventory 4: SKULL_ITEM:3 x1 \"Statistiken\" head of Alex",
				"[Alex]   inventory 8: NOTE_BLOCK x1 \"Sounds\"");
		assertInfo("Alex", "name", "Alex");
		assertInfo("Alex", "kills", 0);
		assertInfo("Alex", "sound.inv", 1);
		assertInfo("Alex", "stickslot", 5);
	}

	@Test
	public void quitAnnouncesTheCountAfterLeaving() throws Exception {
		startArena();
		run("join Alex", "join Bea");
		// Alex is no longer counted, so Bea sees 1 of 20.
		assertSees(run("quit Alex"), "[Bea] chat: [Knockout] Alex hat das Spiel verlassen (1/20)");
	}

	@Test
	public void buildTogglesOwnAndOtherBuildMode() throws Exception {
		startArena();
		run("join Alex", "op Alex", "join Bea");
		String printed = run("Alex /build", "show Alex");
		assertSees(printed, "[Alex] game mode: CREATIVE", "Du bist jetzt im Baumodus");
		// Build mode removes the lobby items, and leaving it gives them back.
		assertNotSees(printed, "inventory 0");
		assertSees(run("Alex /build", "show Alex"), "[Alex] game mode: ADVENTURE", "Du bist nicht mehr im Baumodus",
				"[Alex]   inventory 0: CHEST x1 \"Stick-Shop\"");
		assertSees(run("Alex /build Bea"), "[Alex] chat: [Knockout] Der Spieler ist jetzt im Baumodus",
				"[Bea] game mode: CREATIVE", "[Bea] chat: [Knockout] Du wurdest in den Baumodus gesetzt");
		assertSees(run("Alex /build Bea", "show Bea"), "[Bea] chat: [Knockout] Du wurdest aus dem Baumodus entfernt",
				"[Bea]   inventory 8: NOTE_BLOCK");
	}

	@Test
	public void commandsRefuseWithoutPermissionConsoleAndWrongUse() throws Exception {
		startArena();
		run("join Alex", "op Alex", "join Bea");
		// Bea is no operator, so her three commands are refused; Alex's extra arguments get usage
		// lines; the last three come from the console.
		String printed = run("Bea /build", "Bea /build Alex", "Bea /setup", "Alex /build a b", "Alex /setup x",
				"Alex /sort x", "/build", "/setup", "/sort");
		assertEquals(3, printed.split("\\[Bea\\] chat: \\[Knockout\\] Dazu hast du keine Rechte!").length - 1);
		assertSees(printed, "[Alex] chat: [Knockout] Benutze: /build [Spieler]", "Benutze: /setup", "Benutze: /sort",
				"[Alex] sound: NOTE_BASS");
		assertEquals(3, printed.split("\\[console\\] \\[Knockout\\] Dieser Befehl ist nur für Spieler!").length - 1);
		// Each command answers for itself: no usage line from plugin.yml follows.
		assertNotSees(printed, "chat: /build", "chat: /setup", "chat: /sort", "[console] /");
		assertSees(run("Alex /build Nobody"), "[Alex] chat: [Knockout] Der Spieler Nobody ist nicht online!");
	}

	@Test
	public void sortIsRefusedBelowTheDamageHeight() throws Exception {
		startArena();
		// y 59 is below the damage height 60, so sorting is refused and no menu opens.
		String printed = run("join Alex", "move Alex 0 59 0", "Alex /sort");
		assertSees(printed, "[Alex] chat: [Knockout] Du kannst hier nicht sortieren!", "[Alex] sound: NOTE_BASS");
		assertNotSees(printed, "menu opens");
	}
}
