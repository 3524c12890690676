/* Stand-in for the phone's M3G engine (JSR-184): nothing is projected, so the projection is not kept. */
package javax.microedition.m3g;

public class Camera extends Node {
	public void setGeneric(Transform transform) {
	}
}
