/* Stand-in for the phone's M3G engine (JSR-184): keeps the colours it is given. */
package javax.microedition.m3g;

public class Material extends Object3D {
	public static final int AMBIENT = 1024;
	public static final int DIFFUSE = 2048;

	private int ambient = 0x333333;
	private int diffuse = 0xCCCCCC;

	public void setColor(int target, int argb) {
		if ((target & AMBIENT) != 0)
			ambient = argb;
		if ((target & DIFFUSE) != 0)
			diffuse = argb;
	}
}
