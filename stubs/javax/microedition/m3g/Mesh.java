/* Stand-in for the phone's M3G engine (JSR-184): a mesh without geometry, one appearance per submesh. */
package javax.microedition.m3g;

public class Mesh extends Node {
	private Appearance[] appearances;

	Mesh(Appearance[] appearances) {
		this.appearances = appearances;
	}

	public int getSubmeshCount() {
		return appearances.length;
	}

	public Appearance getAppearance(int index) {
		return appearances[index];
	}
}
