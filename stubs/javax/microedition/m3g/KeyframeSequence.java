/* Stand-in for the phone's M3G engine (JSR-184): holds no keyframes, so the repeat mode is not kept. */
package javax.microedition.m3g;

public class KeyframeSequence extends Object3D {
	public static final int LOOP = 193;

	public void setRepeatMode(int mode) {
	}
}
