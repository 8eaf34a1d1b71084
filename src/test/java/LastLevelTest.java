/*
 * Unlocks level 20 through the stores and clears it. Then checks the congratulation screen, the
 * return to a menu with no Continue, that SampleGame keeps 20, and that Game is emptied.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LastLevelTest {

	@Test
	public void clearingLevelTwentyCongratulatesSavesAndReturnsToTheMenu() throws Exception {
		GameHost host = GameHost.atMenu();
		ECanvas c = host.canvas;
		GameHost.write("SampleGame", "20");
		GameHost.write("Game", "5");
		int down = GameHost.DOWN, right = GameHost.RIGHT;
		// Level 20 opens with 36 moves.
		assertTrue(host.startLevel(20, 36, down, down, down, right, right, right, right));
		long timers = timers();
		host.play("LLUURRRDDRRDDLULLDLLDRRRRR");
		int congratulations = GameHost.pixel("/congrtzbg.png", 0, 0);
		assertTrue(host.waitFor(() -> host.pixel(88, 110) == congratulations));
		assertTrue(host.waitFor(() -> c.state == c.STATE_MENU));
		assertEquals(2, c.menuCount);
		assertEquals("[20]", GameHost.records("SampleGame").toString());
		assertEquals(0, GameHost.records("Game").size());
		// A new game runs on one timer, as the last level's timer has stopped.
		assertTrue(host.startLevel(1, 3));
		assertTrue(host.waitFor(() -> timers() == timers));
	}

	/**
	 * Counts live threads whose names follow java.util.Timer's default naming, so a leftover timer
	 * shows up as an extra thread.
	 */
	static long timers() {
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getName().startsWith("Timer-")).count();
	}
}
