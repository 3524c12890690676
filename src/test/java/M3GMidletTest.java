/*
 * Starts M3GMidlet in MicroEmulator's headless runner and takes the canvas it shows, then checks
 * that the game loop runs and that the fire key ends it.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts M3GMidlet in MicroEmulator's Headless phone, as the README's start does. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class M3GMidletTest {
	/**
	 * The field is static, so both tests share one started phone; name order runs the launch test
	 * before the quit test, which ends the loop.
	 */
	static M3GCanvas canvas;

	@BeforeClass
	public static void startThePhone() throws Exception {
		Headless.main(new String[] {"--appclassloader", "system", "M3GMidlet"});
		Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		// Polls at most 100 times at 20 ms, about two seconds, until the display has a current
		// screen.
		for (int n = 0; n < 100 && display.getCurrent() == null; n++)
			Thread.sleep(20);
		canvas = (M3GCanvas) display.getCurrent();
	}

	@Test
	public void launchShowsTheGameCanvasWithItsLoopRunning() throws Exception {
		assertTrue(canvas.isRunning());
		assertFalse(canvas.isDone());
		Play.Screen screen = new Play.Screen();
		canvas.gameC.drawMenu(screen, canvas.getHeight(), canvas.getWidth());
		assertEquals("Lv Up\n", screen.text);
	}

	@Test
	public void quitByFireEndsTheGameLoop() throws Exception {
		canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
		for (int n = 0; n < 100 && !canvas.isDone(); n++)
			Thread.sleep(20);
		assertTrue(canvas.isDone());
	}
}
