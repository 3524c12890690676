/* Stand-in for the phone's M3G engine (JSR-184): the scene root; nothing is seen through its camera. */
package javax.microedition.m3g;

public class World extends Group {
	public void setActiveCamera(Camera camera) {
	}
}
