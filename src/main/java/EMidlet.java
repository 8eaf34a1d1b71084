import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class EMidlet extends MIDlet {

	private ECanvas ecanvas = null;

	// The host calls startApp again after a pause, so the canvas is made only once.
	public void startApp() {
		if (ecanvas == null) {
			ecanvas = new ECanvas(this);
		}
		Display.getDisplay(this).setCurrent(ecanvas);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

}
