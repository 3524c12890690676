/* Stand-in for the phone's M3G engine (JSR-184): keeps its projection; nothing is projected. */
package javax.microedition.m3g;

public class Camera extends Node {
	private Transform projection;

	public void setGeneric(Transform transform) {
		projection = transform;
	}
}
