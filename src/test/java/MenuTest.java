import static org.junit.Assert.*;

import org.junit.Test;

public class MenuTest {

	@Test
	public void highlightWrapsAndContinueOnlyForASuspendedGame() throws Exception {
		GameHost host = GameHost.atMenu();
		ECanvas c = host.canvas;
		// No game: the rows are NEWGAME..EXIT and the highlight wraps over them.
		int menuBackground = GameHost.pixel("/menubg.png", 0, 0);
		assertEquals(menuBackground, host.pixel(c.menuStartX + 1, c.menuStartY + 1));
		assertEquals(2, c.menuCount);
		host.key(GameHost.UP);
		assertEquals(6, c.menuCount);
		host.key(GameHost.DOWN);
		assertEquals(2, c.menuCount);

		// A game left with # is suspended: CONTINUE is drawn and reached.
		host.key(GameHost.FIRE);
		host.key(GameHost.KEY_5);
		assertTrue(host.waitFor(() -> c.state == c.STATE_PLAY));
		host.key(GameHost.POUND);
		assertTrue(host.waitFor(() -> c.state == c.STATE_MENU));
		assertEquals(GameHost.pixel("/menu/img0.png", 0, 0),
				host.pixel(c.menuStartX + 1, c.menuStartY + 1));
		host.key(GameHost.UP);
		assertEquals(1, c.menuCount);
		host.key(GameHost.UP);
		assertEquals(6, c.menuCount);
		host.key(GameHost.DOWN);
		assertEquals(1, c.menuCount);
	}
}
