/* Stand-in for the phone's M3G engine (JSR-184): no JVM package runs it, so this keeps only what the game reads back. */
package javax.microedition.m3g;

import java.util.Vector;

public abstract class Object3D {
	private Vector tracks = new Vector();

	public void addAnimationTrack(AnimationTrack track) {
		tracks.addElement(track);
	}

	public int getAnimationTrackCount() {
		return tracks.size();
	}

	public AnimationTrack getAnimationTrack(int index) {
		return (AnimationTrack) tracks.elementAt(index);
	}

	/**
	 * Controllers answer for any world time on their own, so nothing is applied here.
	 */
	public int animate(int time) {
		return 0;
	}
}
