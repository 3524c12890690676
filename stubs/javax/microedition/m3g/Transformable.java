/* Stand-in for the phone's M3G engine (JSR-184): keeps the translation it is given; nothing draws,
 * so scale and orientation are not kept. */
package javax.microedition.m3g;

public abstract class Transformable extends Object3D {
	private float[] translation = new float[3];

	public void translate(float x, float y, float z) {
		translation[0] += x;
		translation[1] += y;
		translation[2] += z;
	}

	public void setTranslation(float x, float y, float z) {
		translation[0] = x;
		translation[1] = y;
		translation[2] = z;
	}

	public void getTranslation(float[] xyz) {
		System.arraycopy(translation, 0, xyz, 0, 3);
	}

	public void scale(float x, float y, float z) {
	}

	public void setOrientation(float angle, float ax, float ay, float az) {
	}

	public void postRotate(float angle, float ax, float ay, float az) {
	}
}
