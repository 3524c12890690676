/* Stand-in for the phone's M3G engine (JSR-184): no renderer is rebuilt, so render() clears the
 * bound target to black, as a World without a Background does, and draws nothing else. */
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {
	public static final int ANTIALIAS = 2;
	public static final int DITHER = 4;
	public static final int TRUE_COLOR = 8;

	private static Graphics3D instance = null;

	private Graphics target = null;

	public static Graphics3D getInstance() {
		if (instance == null)
			instance = new Graphics3D();
		return instance;
	}

	public void bindTarget(Object target, boolean depthBuffer, int hints) {
		this.target = (Graphics) target;
	}

	public void releaseTarget() {
		target = null;
	}

	public void render(World world) {
		target.setColor(0);
		target.fillRect(target.getClipX(), target.getClipY(), target.getClipWidth(), target.getClipHeight());
	}
}
