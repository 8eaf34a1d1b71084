/*
 * Checks the start-up order: the logo first, then the splash image, then the menu with its music
 * playing.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest {

	@Test
	public void logoThenSplashThenMenuWithMusic() throws Exception {
		GameHost host = new GameHost();
		ECanvas c = host.canvas;
		assertEquals(c.STATE_LOGO, c.state);
		assertTrue(host.waitFor(() -> c.state == c.STATE_SPLASH));
		// Compares the canvas with the splash image's corner while the splash state holds.
		assertEquals(GameHost.pixel("/splash.png", 0, 0), host.pixel(88, 110));
		assertTrue(host.waitFor(() -> c.state == c.STATE_MENU));
		assertTrue(host.waitFor(() -> c.menuSound.getState() == Player.STARTED));
	}
}
