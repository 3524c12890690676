/* Stand-in for the phone's M3G engine (JSR-184): keeps the translation, scale and orientation it is given. */
package javax.microedition.m3g;

public abstract class Transformable extends Object3D {
	private float[] translation = new float[3];
	private float[] scale = {1, 1, 1};
	private float[] orientation = new float[4];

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
		scale[0] *= x;
		scale[1] *= y;
		scale[2] *= z;
	}

	public void setOrientation(float angle, float ax, float ay, float az) {
		orientation = new float[] {angle, ax, ay, az};
	}

	/**
	 * Nothing draws, so the turn is only added to the kept angle.
	 */
	public void postRotate(float angle, float ax, float ay, float az) {
		orientation[0] += angle;
	}
}
