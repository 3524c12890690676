/* Stand-in for the phone's M3G engine (JSR-184): sequence time runs on with world time at speed 1. */
package javax.microedition.m3g;

public class AnimationController extends Object3D {
	private float referenceSequenceTime = 0;
	private int referenceWorldTime = 0;

	/**
	 * Nothing draws, so whether the animation shows is not kept.
	 */
	public void setActiveInterval(int start, int end) {
	}

	public void setPosition(float sequenceTime, int worldTime) {
		referenceSequenceTime = sequenceTime;
		referenceWorldTime = worldTime;
	}

	public float getPosition(int worldTime) {
		return referenceSequenceTime + (worldTime - referenceWorldTime);
	}
}
