/*
 * Checks that a game saved in a file record store is offered as Continue at a later start, and
 * that continuing empties the Game store.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;

import org.junit.Test;

public class ContinueTest {

	@Test
	public void savedGameIsOfferedAtTheNextStartAndUsedOnce() throws Exception {
		// File record stores last from one start to the next; they go under user.home.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		GameHost first = new GameHost("file");
		first.menu();
		GameHost.write("Game", "3");

		GameHost host = new GameHost("file");
		ECanvas c = host.canvas;
		assertNotSame(first.canvas, c);
		assertTrue(host.menu());
		// Wrapping UP from the first row lands on row 1, which is Continue when a game is saved.
		host.key(GameHost.UP);
		assertEquals(1, c.menuCount);
		host.key(GameHost.FIRE);
		// Level 3 opens with 16 moves, which shows that the saved level was loaded.
		assertTrue(host.waitFor(() -> c.state == c.STATE_PLAY && c.level == 3 && c.move == 16));
		assertEquals(0, GameHost.records("Game").size());
	}
}
