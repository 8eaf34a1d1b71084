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

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, STAR = 42,
			POUND = 35, KEY_0 = 48, KEY_5 = 53;

	MIDlet midlet;
	ECanvas canvas;

	GameHost(String[] rms) throws Exception {
		String[] args = new String[rms.length + 3];
		System.arraycopy(rms, 0, args, 0, rms.length);
		args[rms.length] = "--appclassloader";
		args[rms.length + 1] = "system";
		args[rms.length + 2] = "EMidlet";
		Headless.main(args);
		midlet = MIDletBridge.getCurrentMIDlet();
		waitFor(() -> Display.getDisplay(midlet).getCurrent() != null);
		canvas = (ECanvas) Display.getDisplay(midlet).getCurrent();
	}

	GameHost() throws Exception {
		this(new String[] { "--rms", "memory" });
	}

	/** Waits up to ten seconds for the condition. */
	boolean waitFor(java.util.concurrent.Callable condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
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
		// callSerially queues behind the key, so the key has been handled when it runs.
		final boolean[] handled = new boolean[1];
		Display.getDisplay(midlet).callSerially(() -> handled[0] = true);
		waitFor(() -> handled[0]);
	}

	void show(Displayable displayable) {
		Display.getDisplay(midlet).setCurrent(displayable);
	}

	/**
	 * Steps the player by the letters U, D, L and R, each once the game loop has taken the one
	 * before and used its move.
	 */
	void play(String steps) throws Exception {
		for (int i = 0; i < steps.length(); i++) {
			final int moves = canvas.move;
			key(-1 - "UDLR".indexOf(steps.charAt(i)));
			waitFor(() -> canvas.move != moves && !canvas.up_key && !canvas.down_key
					&& !canvas.left_key && !canvas.right_key);
		}
	}

	/** Waits for the main menu, reached from the logo and the splash. */
	void menu() throws Exception {
		waitFor(() -> canvas.state == canvas.STATE_MENU);
	}

	/** The colour that the canvas paints at (x, y) in its current state. */
	int pixel(int x, int y) {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(image.getGraphics());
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
}
