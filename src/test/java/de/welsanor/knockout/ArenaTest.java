/*
 * Checks the running arena end to end: the start with and without saved spawns, the map, effect
 * and boost rotation, entering the band below the damage height, how a knockout or fall pays,
 * charges and counts, and the rules on items and damage. Each test drives a fresh server with
 * console lines such as join, move, hit and tick, then asserts on what was printed and saved.
 */
package de.welsanor.knockout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The start, the countdown, the zones under the lobby and the arena's own rules. */
public class ArenaTest extends ServerHarness {

	@Test
	public void startWarnsWithoutSpawnsAndCountsDownWithThem() throws Exception {
		// Without config.yml the start warns, and a player who joins gets no countdown even after
		// 1300 ticks.
		assertSees(start(), "Plugin : Knockout", "DU MUSST ALLE SPAWNS SETZEN");
		assertNotSees(run("join Alex", "tick 1300"), "actionbar");
		assertNotSees(startArena(), "DU MUSST ALLE SPAWNS SETZEN");
		// With the five spawns saved, the first announcement reaches a joined player after 1181
		// ticks.
		assertSees(run("join Alex", "tick 1181"), "[Alex] actionbar: Mapwechsel in 60 Sekunden");
	}

	@Test
	public void countdownAnnouncesThenRotatesMapEffectAndBoost() throws Exception {
		startArena();
		run("join Alex", "join Bea");
		String printed = run("tick 1181");
		assertSees(printed, "[Alex] actionbar: Mapwechsel in 60 Sekunden", "[Bea] actionbar: Mapwechsel in 60 Sekunden");
		// The announcement is sent again every second until the next one, 10 seconds later.
		assertEquals(9, run("tick 199").split("\\[Alex\\] actionbar: Mapwechsel in 60").length - 1);
		// After 1181 + 199 + 981 = 2361 ticks, one second is left.
		assertSees(run("tick 981"), "[Alex] actionbar: Mapwechsel in 1 Sekunde");
		// The change lands at tick 2381, 1200 ticks (60 s) after the first announcement; Alex goes
		// to the spawn at x 20, where joining put him at x 10.
		assertSees(run("tick 20"), "[Alex] title: Mapwechsel", "[Bea] subtitle: Auf zur nächsten Map!",
				"[Alex] teleport: world 20.0 100.0 0.0", "[Bea] effect: BLINDNESS");
		assertEquals(1, saved("map"));
		assertEquals(1, saved("state"));
		// Each later change comes 2400 ticks after the one before: first the effect, then the coin
		// boost.
		assertSees(run("tick 2400"), "[Alex] title: Effektwechsel");
		assertEquals(1, saved("effect"));
		assertSees(run("tick 2400"), "[Alex] title: Coin-Boost");
		assertEquals(0, saved("state"));
		// With the boost on a knockout pays setup.killergetcoinsboost.
		setCoins("Alex", 0);
		run("move Alex 0 59 0", "move Bea 0 59 0", "hit Alex Bea");
		// 20 coins here, against the 10 a knockout pays without the boost.
		assertSees(run("move Bea 0 39 0", "show Alex"), "[Alex] chat: [Knockout] Du hast 20 Coins erhalten", "coins 20");
	}

	@Test
	public void enteringTheArenaGivesTheStickAndTheEffect() throws Exception {
		startArena();
		run("join Alex");
		// y 59 is below the damage height 60 that startArena saves, so Alex is in the band; the
		// default stick slot 5 puts the stick at inventory index 4.
		String printed = run("move Alex 0 59 0", "show Alex");
		assertSees(printed, "[Alex] effect: SPEED 1", "[Alex]   inventory 4: STICK x1 \"Holz-Stick\" enchanted {KNOCKBACK=1, DURABILITY=1000}");
		assertNotSees(printed, "Stick-Shop");
		// Above the band nothing changes.
		assertNotSees(run("join Bea", "move Bea 0 70 0", "show Bea"), "Holz-Stick");
	}

	@Test
	public void knockoutPaysTheKillerAndCountsOneKillAndOneDeath() throws Exception {
		startArena();
		setCoins("Alex", 0);
		setCoins("Bea", 7);
		run("join Alex", "join Bea", "move Alex 0 59 0", "move Bea 1 59 0");
		// The hit is not cancelled but does 0 damage, so the later fall can name Alex as the
		// killer.
		assertSees(run("hit Alex Bea"), "[Bea] takes 0.0 damage, health 20.0");
		// At y 39 Bea is below the death height 40: she goes to the spawn at x 10, Alex's 0 coins
		// become 10, her 7 become 2, and she gets the lobby items back.
		String printed = run("move Bea 1 39 0", "show Alex", "show Bea");
		assertSees(printed, "[Bea] teleport: world 10.0 100.0 0.0", "[Alex] chat: [Knockout] Du hast 10 Coins erhalten",
				"[Alex] chat: [Knockout] Bea wurde von Alex getötet", "[Bea] chat: [Knockout] Bea wurde von Alex getötet",
				"[Bea] title: Gestorben!", "[Bea] subtitle: Getötet von Alex", "[Alex] title: Kill!",
				"[Alex] subtitle: Du hast Bea getötet", "[Bea] chat: [Knockout] Du hast 5 Coins verloren",
				"coins 10", "coins 2", "[Bea]   inventory 0: CHEST x1 \"Stick-Shop\"");
		assertInfo("Alex", "kills", 1);
		assertInfo("Bea", "deaths", 1);
		assertInfo("Alex", "deaths", 0);
	}

	@Test
	public void firstKnockoutOfPlayersJoinedBeforeTheSetupCountsOne() throws Exception {
		// No config is saved, so the spawns and heights come from the setup menu while Alex and
		// Bea are already online.
		start();
		run("join Alex", "op Alex", "join Bea");
		for (int spawn = 0; spawn < 5; spawn++) {
			// Slot 1 opens the spawn choice, and slot 0 to 4 there sets spawn1 to spawn5.
			run("Alex /setup", "click Alex 1", "click Alex " + spawn);
		}
		run("move Alex 0 60 0", "Alex /setup", "click Alex 3", "move Alex 0 40 0", "Alex /setup", "click Alex 4");
		// y 50 lies between the two heights; after the hit, Bea and then Alex fall to y 39.
		run("move Alex 0 50 0", "move Bea 1 50 0", "hit Alex Bea", "move Bea 1 39 0", "move Alex 0 39 0");
		// hold counts hotbar slots from 1, so 5 is the head at inventory index 4, which opens the
		// stats menu.
		assertSees(run("hold Alex 5", "use Alex", "hold Bea 5", "use Bea"), "[Alex]   slot 1: DIAMOND_SWORD x1 \"Kills: 1\"",
				"[Bea]   slot 3: REDSTONE x1 \"Tode: 1\"");
	}

	@Test
	public void fallWithoutKillerSendsBackAndTakesCoins() throws Exception {
		startArena();
		setCoins("Bea", 5);
		run("join Bea", "move Bea 0 59 0");
		// With 5 coins and no killer, Bea loses all 5 and goes to the spawn at x 10.
		String printed = run("move Bea 0 39 0", "show Bea");
		assertSees(printed, "[Bea] teleport: world 10.0 100.0 0.0", "[Bea] title: Gestorben!",
				"[Bea] subtitle: Du bist heruntergefallen", "[Bea] chat: [Knockout] Bea ist gestorben",
				"[Bea] chat: [Knockout] Du hast 5 Coins verloren", "coins 0", "[Bea]   inventory 8: NOTE_BLOCK x1 \"Sounds\"");
		assertInfo("Bea", "deaths", 1);
	}

	@Test
	public void fallKeepsCoinsBelowTheLoss() throws Exception {
		startArena();
		setCoins("Bea", 4);
		run("join Bea");
		// With 4 coins, below the loss of 5, the fall takes nothing.
		String printed = run("move Bea 0 39 0", "show Bea");
		assertSees(printed, "coins 4");
		assertNotSees(printed, "verloren");
	}

	@Test
	public void hitsAboveTheZoneAreCancelled() throws Exception {
		startArena();
		run("join Alex", "join Bea", "move Bea 0 59 0");
		// Alex is still at lobby height, so hits in both directions are cancelled even though Bea
		// stands in the band.
		assertSees(run("hit Alex Bea", "hit Bea Alex"), "[Bea] damage cancelled", "[Alex] damage cancelled");
		// A hit from the lobby counts for nobody: the fall has no killer.
		assertSees(run("move Bea 0 39 0"), "[Bea] subtitle: Du bist heruntergefallen");
	}

	@Test
	public void arenaRulesHoldItemsOutsideBuildModeAndTakeNoHealth() throws Exception {
		startArena();
		run("join Alex", "op Alex", "join Bea", "hold Bea 9", "use Bea");
		// The click that turns the inventory sound off still plays it, and it is cancelled because
		// Bea is not in build mode.
		assertSees(run("click Bea 2"), "[Bea] sound: CLICK", "Der Inventar-Sound ist jetzt aus", "[Bea] click cancelled");
		String printed = run("drop Bea", "clickown Bea 0", "fall Bea 10", "show Bea");
		assertSees(printed, "[Bea] drop cancelled", "[Bea] click cancelled", "[Bea] takes 0.0 damage, health 20.0",
				"[Bea]   inventory 8: NOTE_BLOCK");
		assertNotSees(printed, "sound: CLICK");
		// In build mode the own inventory is free.
		printed = run("Alex /build", "clickown Alex 0");
		// Build mode leaves the inventory empty, so the uncancelled click picks up nothing.
		assertSees(printed, "[Alex] cursor holds: null");
		assertNotSees(printed, "cancelled");
	}
}
