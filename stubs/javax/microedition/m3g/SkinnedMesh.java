/* Stand-in for the phone's M3G engine (JSR-184): a mesh with its skeleton group. */
package javax.microedition.m3g;

public class SkinnedMesh extends Mesh {
	private Group skeleton;

	SkinnedMesh(Appearance[] appearances, Group skeleton) {
		super(appearances);
		this.skeleton = skeleton;
	}

	public Group getSkeleton() {
		return skeleton;
	}
}
