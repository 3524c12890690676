/* Stand-in for the phone's M3G engine (JSR-184): keeps its repeat mode; holds no keyframes. */
package javax.microedition.m3g;

public class KeyframeSequence extends Object3D {
	public static final int CONSTANT = 192;
	public static final int LOOP = 193;

	private int repeatMode = CONSTANT;

	public void setRepeatMode(int mode) {
		repeatMode = mode;
	}
}
