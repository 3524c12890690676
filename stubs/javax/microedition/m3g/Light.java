/* Stand-in for the phone's M3G engine (JSR-184): keeps its mode and intensity; nothing is lit. */
package javax.microedition.m3g;

public class Light extends Node {
	public static final int SPOT = 131;

	private int mode;
	private float intensity = 1.0f;

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setIntensity(float intensity) {
		this.intensity = intensity;
	}
}
