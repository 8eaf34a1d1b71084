import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class PlayTest {

	@Test
	public void stepsSwapTilesAndUseMovesUntilWonOrOut() throws Exception {
		GameHost host = GameHost.atMenu();
		ECanvas c = host.canvas;
		assertTrue(host.startLevel(1, 3));
		// Level 1: tiles to clear at (2,3), (1,3), (0,3); the player starts on (2,2).
		assertEquals(3, c.uptile.getCell(2, 3));
		host.key(GameHost.KEY_8);
		assertTrue(host.waitFor(() -> c.move == 2));
		assertEquals(c.animatedTileIndex, c.uptile.getCell(2, 3));
		// Stepping back onto it turns it back; out of moves with tiles left restarts the level.
		host.play("UD");
		long outOfMoves = System.currentTimeMillis();
		assertEquals(3, c.uptile.getCell(2, 3));
		assertTrue(host.waitFor(() -> host.pixel(88, 110) == GameHost.pixel("/tryagain.png", 0, 0)));
		assertTrue(host.waitFor(() -> c.move == 3 && c.playerCol == 2 && c.playerRow == 2));
		// Try-again shows for the three seconds that the game asks.
		assertTrue(System.currentTimeMillis() - outOfMoves >= 2500);
		assertEquals(1, c.level);

		int files = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 6; i++) {
			host.play("D");
			host.key(GameHost.KEY_0);
			assertTrue(host.waitFor(() -> c.move == 3 && c.uptile.getCell(2, 3) == 3));
		}
		// Each restart reads the level file and closes it.
		assertTrue(new File("/proc/self/fd").list().length < files + 3);

		host.play("DLL");
		assertTrue(host.waitFor(() -> c.level == 2 && c.move == 10));
	}
}
