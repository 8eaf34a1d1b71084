import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts EMidlet in MicroEmulator headless, as the phone's runtime would, and presses keys
 * through the host's event queue.
 */
public class GameHost {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5,
			STAR = Canvas.KEY_STAR, POUND = Canvas.KEY_POUND, KEY_0 = Canvas.KEY_NUM0,
			KEY_5 = Canvas.KEY_NUM5, KEY_8 = Canvas.KEY_NUM8;

	MIDlet midlet;
	ECanvas canvas;

	/** rms is "memory", or "file" for stores that last from one start to the next. */
	GameHost(String rms) throws Exception {
		Headless.main(new String[] { "--rms", rms, "--appclassloader", "system", "EMidlet" });
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof EMidlet
				&& Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null);
		midlet = MIDletBridge.getCurrentMIDlet();
		canvas = (ECanvas) Display.getDisplay(midlet).getCurrent();
	}

	GameHost() throws Exception {
		this("memory");
	}

	/** Waits up to twenty seconds for the condition. */
	boolean waitFor(java.util.concurrent.Callable condition) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			if (((Boolean) condition.call()).booleanValue()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	void key(int code) throws Exception {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
		handled();
	}

	/**
	 * Waits for the host's event thread, as callSerially queues behind what was sent before, or
	 * for the MIDlet's end.
	 */
	void handled() throws Exception {
		final boolean[] handled = new boolean[1];
		Display.getDisplay(midlet).callSerially(() -> handled[0] = true);
		waitFor(() -> handled[0] || MIDletBridge.getCurrentMIDlet() != midlet);
	}

	/**
	 * Steps the player by the letters U, D, L and R, each once the game loop has ended the step
	 * before, and waits for each to use its move.
	 */
	void play(String steps) throws Exception {
		for (int i = 0; i < steps.length(); i++) {
			waitFor(() -> !canvas.up_key && !canvas.down_key && !canvas.left_key
					&& !canvas.right_key);
			final int moves = canvas.move;
			key(-1 - "UDLR".indexOf(steps.charAt(i)));
			waitFor(() -> canvas.move != moves);
		}
	}

	/** From the menu, opens the level select, moves the hand by the keys and starts the level. */
	boolean startLevel(int level, int moves, int... keys) throws Exception {
		key(FIRE);
		for (int i = 0; i < keys.length; i++) {
			key(keys[i]);
		}
		key(FIRE);
		return waitFor(() -> canvas.state == canvas.STATE_PLAY && canvas.level == level
				&& canvas.move == moves);
	}

	/** Plays level 1 from the menu and waits for level 2. */
	boolean clearLevelOne() throws Exception {
		startLevel(1, 3);
		play("DLL");
		return waitFor(() -> canvas.level == 2 && canvas.move == 10);
	}

	void show(Displayable displayable) throws Exception {
		Display.getDisplay(midlet).setCurrent(displayable);
		// Showing the new one queues hiding the old one, so wait for both.
		handled();
		handled();
	}

	/** Waits for the main menu, reached from the logo and the splash. */
	boolean menu() throws Exception {
		return waitFor(() -> canvas.state == canvas.STATE_MENU);
	}

	static GameHost atMenu() throws Exception {
		GameHost host = new GameHost();
		host.menu();
		return host;
	}

	/**
	 * The colour that the canvas paints at (x, y) in its current state, painted on the host's
	 * event thread as its own paints are.
	 */
	int pixel(int x, int y) throws Exception {
		final Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		Display.getDisplay(midlet).callSerially(() -> canvas.paint(image.getGraphics()));
		handled();
		return rgb(image, x, y);
	}

	/** The colour of a resource image at (x, y). */
	static int pixel(String resource, int x, int y) throws Exception {
		return rgb(Image.createImage(resource), x, y);
	}

	static int rgb(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}

	/** The records of a store, in order, read as the game reads them. */
	static Vector records(String name) {
		RmsStorage store = new RmsStorage();
		store.openRecStore(name);
		Vector records = store.readRecords();
		store.closeRecStore();
		return records;
	}

	static void write(String name, String record) {
		RmsStorage store = new RmsStorage();
		store.openRecStore(name);
		store.writeRecords(record);
		store.closeRecStore();
	}
}
