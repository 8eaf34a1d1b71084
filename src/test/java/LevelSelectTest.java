/*
 * With level 7 unlocked, checks that the level select draws icons up to it and a lock after it,
 * that the hand cannot pass it, and that KEY_5 starts the chosen level.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LevelSelectTest {

	@Test
	public void locksAboveTheUnlockedLevelAndTheHandStaysBelow() throws Exception {
		GameHost host = GameHost.atMenu();
		ECanvas c = host.canvas;
		GameHost.write("SampleGame", "7");
		host.key(GameHost.FIRE);
		assertEquals(c.STATE_LEVEL, c.state);
		assertEquals(7, c.level);
		// Slots sit 36 px apart, rows a sixth of the screen (36 px) apart: slot 6 is an icon,
		// slot 7 a lock.
		assertEquals(GameHost.pixel("/levels.png", 0, 0), host.pixel(36 + 8, 72 + 8));
		assertEquals(GameHost.pixel("/lock.png", 0, 0), host.pixel(72 + 8, 72 + 8));

		for (int i = 0; i < 10; i++) {
			host.key(GameHost.RIGHT);
		}
		// Ten RIGHT presses stop at level 7, with the hand's sprite at (36, 72).
		assertEquals(7, c.levelcount);
		assertEquals(36, c.handspr.getX());
		assertEquals(72, c.handspr.getY());
		host.key(GameHost.DOWN);
		// DOWN would go past the unlocked level, so the count stays at 7.
		assertEquals(7, c.levelcount);
		host.key(GameHost.LEFT);
		assertEquals(6, c.levelcount);
		assertEquals(0, c.handspr.getX());

		host.key(GameHost.KEY_5);
		assertTrue(host.waitFor(() -> c.state == c.STATE_PLAY && c.move == 23));
		assertEquals(6, c.level);
		// Level 6's board is drawn from tile3.png, matched by the corner pixel of the tiles image.
		assertEquals(GameHost.pixel("/tile3.png", 0, 0), GameHost.rgb(c.tiles, 0, 0));
	}
}
