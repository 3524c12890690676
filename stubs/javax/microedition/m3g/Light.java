/* Stand-in for the phone's M3G engine (JSR-184): nothing is lit, so mode and intensity are not kept. */
package javax.microedition.m3g;

public class Light extends Node {
	public static final int SPOT = 131;

	public void setMode(int mode) {
	}

	public void setIntensity(float intensity) {
	}
}
