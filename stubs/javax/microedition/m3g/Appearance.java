/* Stand-in for the phone's M3G engine (JSR-184): holds a mesh's material. */
package javax.microedition.m3g;

public class Appearance extends Object3D {
	private Material material;

	public void setMaterial(Material material) {
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}
}
