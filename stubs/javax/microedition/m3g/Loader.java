/* Stand-in for the phone's M3G engine (JSR-184): the art is a blank placeholder, so any file found
 * stands for a World holding one SkinnedMesh with two animation tracks (controller 0 strikes,
 * controller 1 walks). */
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;

public class Loader {
	public static Object3D[] load(String name) throws IOException {
		InputStream in = Loader.class.getResourceAsStream(name);
		if (in == null)
			throw new IOException("Resource not found: " + name);
		in.close();

		Appearance appearance = new Appearance();
		appearance.setMaterial(new Material());
		SkinnedMesh mesh = new SkinnedMesh(new Appearance[] {appearance}, new Group());
		for (int i = 0; i < 2; i++)
			mesh.addAnimationTrack(new AnimationTrack(new KeyframeSequence(), new AnimationController()));

		World world = new World();
		world.addChild(mesh);
		return new Object3D[] {world};
	}
}
