/*
 * Checks that hiding the canvas behind a form during play saves level 2 to both stores. Returning
 * shows the exit prompt, where * resumes play and # ends the MIDlet.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class InterruptTest {

	@Test
	public void hiddenInPlaySavesAndAsksOnReturn() throws Exception {
		GameHost host = GameHost.atMenu();
		ECanvas c = host.canvas;
		assertTrue(host.clearLevelOne());

		Form call = new Form("Call");
		host.show(call);
		assertEquals("[2]", GameHost.records("SampleGame").toString());
		assertEquals("[2]", GameHost.records("Game").toString());
		host.show(c);
		int exitPrompt = GameHost.pixel("/exit.png", 0, 0);
		assertTrue(host.waitFor(() -> host.pixel(88, 110) == exitPrompt));
		host.key(GameHost.STAR);
		// One step from level 2's ten moves leaves nine.
		host.play("D");
		assertEquals(9, c.move);

		host.show(call);
		host.show(c);
		assertTrue(host.waitFor(() -> host.pixel(88, 110) == exitPrompt));
		host.key(GameHost.POUND);
		assertTrue(host.waitFor(() -> MIDletBridge.getCurrentMIDlet() != host.midlet));
	}
}
