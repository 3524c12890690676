/* Stand-in for the phone's M3G engine (JSR-184): nothing is shaded, so the colours are not kept. */
package javax.microedition.m3g;

public class Material extends Object3D {
	public static final int AMBIENT = 1024;
	public static final int DIFFUSE = 2048;

	public void setColor(int target, int argb) {
	}
}
