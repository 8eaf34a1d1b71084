/*
 * Checks that Exit, reached by wrapping up to row 6, ends the MIDlet and changes the host's
 * current MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitEndsTheMidlet() throws Exception {
		GameHost host = GameHost.atMenu();
		host.key(GameHost.UP);
		assertEquals(6, host.canvas.menuCount);
		host.key(GameHost.FIRE);
		assertTrue(host.waitFor(() -> MIDletBridge.getCurrentMIDlet() != host.midlet));
	}
}
