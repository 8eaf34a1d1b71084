/*
 * Checks that * during play shows the paused image, stops the music and freezes aniTime. A second
 * * restarts the music and lets a step use a move.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class PauseTest {

	@Test
	public void starPausesAndResumes() throws Exception {
		GameHost host = GameHost.atMenu();
		ECanvas c = host.canvas;
		assertTrue(host.startLevel(1, 3));
		assertTrue(host.waitFor(() -> c.bgsound.getState() == Player.STARTED));
		host.key(GameHost.STAR);
		assertEquals(GameHost.pixel("/gamepaused.png", 0, 0), host.pixel(88, 110));
		assertTrue(host.waitFor(() -> c.bgsound.getState() != Player.STARTED));
		// Cleared and then left for over a second: still reading zero shows that nothing advances
		// it while paused.
		c.aniTime = 0;
		Thread.sleep(1200);
		assertEquals(0, c.aniTime);

		host.key(GameHost.STAR);
		assertTrue(host.waitFor(() -> c.bgsound.getState() == Player.STARTED));
		assertTrue(host.waitFor(() -> host.pixel(88, 110) != GameHost.pixel("/gamepaused.png", 0, 0)));
		host.play("D");
		assertEquals(2, c.move);
	}
}
