/* Stand-in for the phone's M3G engine (JSR-184): ties a keyframe sequence to its controller. */
package javax.microedition.m3g;

public class AnimationTrack extends Object3D {
	private KeyframeSequence sequence;
	private AnimationController controller;

	AnimationTrack(KeyframeSequence sequence, AnimationController controller) {
		this.sequence = sequence;
		this.controller = controller;
	}

	public AnimationController getController() {
		return controller;
	}

	public KeyframeSequence getKeyframeSequence() {
		return sequence;
	}
}
