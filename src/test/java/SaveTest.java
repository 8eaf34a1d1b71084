/*
 * Saves mid-level with #, then continues from the menu and checks that the level, the moves and a
 * board cell come back as they were.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SaveTest {

	@Test
	public void poundSavesTheLevelAndContinueResumesTheBoard() throws Exception {
		GameHost host = GameHost.atMenu();
		ECanvas c = host.canvas;
		assertTrue(host.clearLevelOne());
		host.play("D");
		// This cell is kept to compare with the board after continuing.
		int cell = c.uptile.getCell(2, 3);

		host.key(GameHost.POUND);
		assertEquals(c.STATE_MENU, c.state);
		assertEquals("[2]", GameHost.records("SampleGame").toString());
		host.key(GameHost.UP);
		assertEquals(1, c.menuCount);
		host.key(GameHost.FIRE);
		assertTrue(host.waitFor(() -> c.state == c.STATE_PLAY));
		assertEquals(2, c.level);
		assertEquals(9, c.move);
		assertEquals(cell, c.uptile.getCell(2, 3));
		host.play("L");
		assertEquals(8, c.move);
	}
}
