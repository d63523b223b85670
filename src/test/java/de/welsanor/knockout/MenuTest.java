/*
 * Drives each menu: the setup menu placing the villager, spawns and heights, buying and picking
 * sticks, moving the stick slot, cycling sound settings and reading stats. It also checks that
 * clicks in the own inventory or in build mode change nothing.
 */
package de.welsanor.knockout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The setup, shop, sort, sounds and stats menus. */
public class MenuTest extends ServerHarness {

	@Test
	public void setupPlacesTheShopVillagerSpawnsAndHeights() throws Exception {
		start();
		run("join Alex", "op Alex", "move Alex 5 100 5");
		assertSees(run("Alex /setup"), "[Alex] menu opens: Setup", "[Alex]   slot 4: BARRIER x1 \"Set-Deathzone\"");
		// Slot 0 places the shop villager where Alex stands, with its AI off.
		assertSees(run("click Alex 0"), "[world] villager \"Stick-Händler\" at world 5.0 100.0 5.0, NoAI 1");
		for (int spawn = 1; spawn <= 5; spawn++) {
			// Spawn n is set at x n*10 by slot n-1 of the spawn choice; for example, slot 2 sets
			// spawn3 at x 30.
			run("move Alex " + spawn * 10 + " 100 0", "Alex /setup", "click Alex 1");
			assertSees(run("click Alex " + (spawn - 1)), "Du hast den Spawn" + spawn + " gesetzt");
			assertEquals(spawn * 10.0, saved("locations.spawn" + spawn + ".x"));
		}
		assertEquals("world", saved("locations.spawn5.world"));
		run("move Alex 0 60 0", "Alex /setup", "click Alex 3", "move Alex 0 40 0", "Alex /setup", "click Alex 4");
		assertEquals(60.0, saved("locations.damage.high"));
		assertEquals(40.0, saved("locations.death.high"));
	}

	@Test
	public void shopOpensByItemAndVillagerAndSellsSticks() throws Exception {
		startArena();
		setCoins("Bea", 150);
		run("join Alex", "op Alex", "Alex /setup", "click Alex 0", "join Bea");
		// use right after joining opens the shop from the chest; level 2 costs 100 coins.
		assertSees(run("use Alex"), "[Alex] menu opens: Sticks | Shop", "[Alex]   slot 1: BONE x1 \"Stick Stufe 2\" lore [Preis: 100 Coins]");
		assertSees(run("click Alex 0"), "[Alex] chat: [Knockout] Du hast den Stick Stufe 1 gewählt");
		// The villager's own window is cancelled and the shop opens instead.
		assertSees(run("villager Bea"), "[Bea] villager click cancelled", "[Bea] menu opens: Sticks | Shop");
		assertSees(run("click Bea 1", "show Bea"), "Du hast den Stick Stufe 2 gekauft", "coins 50");
		assertSees(run("use Bea"), "slot 1: BONE x1 \"Stick Stufe 2\" lore [Preis: 100 Coins] enchanted {KNOCKBACK=2}");
		// At y 60, equal to the damage height, Bea already counts as in the band and gets the
		// bought bone at inventory index 4.
		assertSees(run("move Bea 0 60 0", "show Bea"), "[Bea]   inventory 4: BONE x1 \"Knochen-Stick\"");
	}

	@Test
	public void shopRefusesWithoutCoinsOrWithAStick() throws Exception {
		startArena();
		setCoins("Bea", 99);
		run("join Bea", "use Bea");
		assertSees(run("click Bea 1"), "Du hast nicht genug Coins!");
		run("use Bea", "click Bea 0", "use Bea");
		// After picking level 1, slot 3 is refused and the 99 coins stay.
		assertSees(run("click Bea 3"), "Du besitzt bereits einen Stick!");
		assertSees(run("show Bea"), "coins 99");
	}

	@Test
	public void menusIgnoreClicksInTheOwnInventory() throws Exception {
		startArena();
		setCoins("Bea", 500);
		run("join Bea", "op Bea", "use Bea");
		String printed = run("clickown Bea 1", "clickown Bea 3", "Bea /setup", "clickown Bea 0", "clickown Bea 1",
				"Bea /sort", "clickown Bea 1", "hold Bea 9", "use Bea", "clickown Bea 2", "show Bea");
		// clickown clicks the player's own inventory, which none of the menus acts on.
		assertNotSees(printed, "gekauft", "villager \"", "Spawns", "Slot: 4", "Inventar-Sound ist jetzt");
		assertSees(printed, "coins 500");
		assertInfo("Bea", "stickslot", 5);
	}

	@Test
	public void menusKeepTheirItemsInBuildMode() throws Exception {
		startArena();
		run("join Alex", "op Alex", "join Bea", "op Bea", "Alex /build");
		String printed = run("Alex /setup", "click Alex 2", "click Alex 1", "click Alex 0", "Alex /sort", "click Alex 0",
				"Alex /build", "hold Alex 9", "use Alex", "Bea /build Alex", "click Alex 0");
		// Five menu clicks, each cancelled while Alex is in build mode, none leaving an item on
		// the cursor.
		assertEquals(5, printed.split("\\[Alex\\] click cancelled").length - 1);
		assertNotSees(printed, "cursor holds");
	}

	@Test
	public void sortMovesTheStickSlotWithinOneToNine() throws Exception {
		startArena();
		run("join Alex");
		// The sort menu starts at the default stick slot 5.
		assertSees(run("Alex /sort"), "[Alex] menu opens: Stick sortieren", "[Alex]   slot 2: STICK x1 \"Stick-Slot: 5\"");
		assertSees(run("click Alex 1"), "Stick-Slot: 4");
		assertInfo("Alex", "stickslot", 4);
		// Four more clicks from 4 would reach 0, but the slot stops at 1.
		run("click Alex 1", "click Alex 1", "click Alex 1", "click Alex 1");
		assertInfo("Alex", "stickslot", 1);
		// Nine clicks up from 1 would reach 10, but the slot stops at 9.
		for (int i = 0; i < 9; i++) {
			run("click Alex 3");
		}
		assertInfo("Alex", "stickslot", 9);
		assertSees(run("move Alex 0 59 0", "show Alex"), "[Alex]   inventory 8: STICK x1 \"Holz-Stick\"");
	}

	@Test
	public void soundsMenuTogglesAndCyclesTheSettings() throws Exception {
		startArena();
		run("join Alex", "hold Alex 9");
		assertSees(run("use Alex"), "[Alex] menu opens: Sound-Einstellungen", "slot 2: CHEST x1 \"Inventar-Sound: An\"",
				"slot 1: DIAMOND_SWORD x1 \"Kill-Sound: LEVELUP\"");
		assertSees(run("click Alex 2"), "Der Inventar-Sound ist jetzt aus");
		assertInfo("Alex", "sound.inv", 0);
		assertSees(run("use Alex"), "\"Inventar-Sound: Aus\"");
		// The kill sound steps from LEVELUP to SUCCESSFUL_HIT, saved as 1.
		assertSees(run("click Alex 1"), "Dein Kill-Sound ist jetzt SUCCESSFUL_HIT");
		assertInfo("Alex", "sound.kill", 1);
		run("use Alex", "click Alex 3", "use Alex", "click Alex 3");
		assertInfo("Alex", "sound.death", 2);
		// Death sound 2 plays as BAT_HURT on a fall.
		assertSees(run("move Alex 0 39 0"), "[Alex] sound: BAT_HURT");
	}

	@Test
	public void statsShowTheOwnKillsAndDeaths() throws Exception {
		startArena();
		// Bea's fall gives her one death before Alex joins and holds the stats head.
		run("join Bea", "move Bea 0 39 0", "join Alex", "hold Alex 5");
		String printed = run("use Alex");
		assertSees(printed, "[Alex] menu opens: Deine Statistiken", "slot 1: DIAMOND_SWORD x1 \"Kills: 0\"",
				"slot 3: REDSTONE x1 \"Tode: 0\"");
		assertSees(run("hold Bea 5", "use Bea"), "\"Tode: 1\"");
	}
}
