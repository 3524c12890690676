/* Stand-in for the phone's M3G engine (JSR-184): nothing is transformed, so the matrix is not kept. */
package javax.microedition.m3g;

public class Transform {
	public void set(float[] matrix) {
	}
}
