import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

	@Test
	public void volumeZeroStopsTheMusicAndRightStartsIt() throws Exception {
		GameHost host = GameHost.atMenu();
		ECanvas c = host.canvas;
		host.key(GameHost.DOWN);
		host.key(GameHost.DOWN);
		host.key(GameHost.FIRE);
		assertEquals(c.STATE_SOUND, c.state);
		Player menuSound = c.menuSound;
		for (int i = 0; i < 6; i++) {
			host.key(GameHost.LEFT);
		}
		// The host's VolumeControl keeps no level, so the bar on screen shows it.
		assertEquals(0, c.voLevel);
		assertEquals(GameHost.pixel("/vol0.png", 0, 0), host.pixel(64, 100));
		assertFalse(c.sound_bool);
		// Each change makes new players and closes the old ones.
		assertEquals(Player.CLOSED, menuSound.getState());
		assertNotNull(c.bgsound);
		assertTrue(host.waitFor(() -> c.menuSound.getState() != Player.STARTED));

		host.key(GameHost.RIGHT);
		assertEquals(1, c.voLevel);
		assertEquals(GameHost.pixel("/vol1.png", 0, 0), host.pixel(64, 100));
		assertTrue(c.sound_bool);
		assertNotNull(c.bgsound);
		assertTrue(host.waitFor(() -> c.menuSound.getState() == Player.STARTED));
		host.key(GameHost.FIRE);
		assertEquals(c.STATE_MENU, c.state);
	}
}
