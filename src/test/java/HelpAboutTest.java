/*
 * Opens help with FIRE and about with KEY_5, and checks each screen's image by one pixel and that
 * # returns to the menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class HelpAboutTest {

	@Test
	public void helpAndAboutOpenAndReturn() throws Exception {
		GameHost host = GameHost.atMenu();
		ECanvas c = host.canvas;
		host.key(GameHost.DOWN);
		host.key(GameHost.FIRE);
		assertEquals(c.STATE_HELP, c.state);
		// Compares a canvas pixel with the colour of the help image's corner.
		assertEquals(GameHost.pixel("/help.png", 0, 0), host.pixel(88, 10));
		host.key(GameHost.POUND);
		assertEquals(c.STATE_MENU, c.state);
		host.key(GameHost.DOWN);
		host.key(GameHost.DOWN);
		// KEY_5 selects a row just as FIRE does.
		host.key(GameHost.KEY_5);
		assertEquals(c.STATE_ABOUT, c.state);
		assertEquals(GameHost.pixel("/about.png", 0, 0), host.pixel(88, 10));
		host.key(GameHost.POUND);
		assertEquals(c.STATE_MENU, c.state);
	}
}
