/* Stand-in for the phone's M3G engine (JSR-184): a kept 4x4 matrix. */
package javax.microedition.m3g;

public class Transform {
	private float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

	public void set(float[] matrix) {
		System.arraycopy(matrix, 0, this.matrix, 0, 16);
	}
}
