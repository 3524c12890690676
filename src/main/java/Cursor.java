/*
 * Loads a cursor model and keeps its skinned mesh as a detached node, then moves it each frame
 * either at the per-axis speed set by the move and stop methods or toward a selected object.
 * update derives elapsed milliseconds from the previous frame time and writes the new translation
 * back to the mesh.
 */
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

public class Cursor
{
	private ActionManager animator;

	private Node charMesh;
	private Transformable selectedObject;
	private int animStart, lastWorldTime;
	private boolean grounded = false;
	private boolean gravityApplied = false;
	private float[] position = new float[3];
	private float[] speed = new float[3];
	private float[] goToPosition = new float[3];
	
	public Cursor(int frameTime) {
		World world = null;
		Object3D[] cursor = null;
		try{
		 cursor = Loader.load("/cursor.m3g");
		} catch (Exception e) {
		 System.out.println("Loading of cursor.m3g error!");
		}
		
		for (int i=0; i<cursor.length; i++)
		{
		 if ( cursor[i] instanceof World )
		 {
		  world = (World)cursor[i];
		  break;
		 }
		}
	
		try {
			for (int i=0; i<world.getChildCount(); i++)
			{
				Node cursor3d = world.getChild(i);
				if (cursor3d instanceof SkinnedMesh)
				{
					charMesh = cursor3d;
					// Detached from the loaded World because an M3G node can have only one parent,
					// so the caller can add it to its own scene.
					world.removeChild(cursor3d);
					charMesh.translate(0,0,0);
					charMesh.scale(3,3,3);
				}
			}
		}catch (Exception e){e.printStackTrace();}
		
		animator = new ActionManager(charMesh);
		// Seeds the frame clock so the first update measures elapsed time from frameTime.
		lastWorldTime = frameTime;
		animStart = 0;
		selectedObject = null;
	}
	
	public Node getMesh() {
		return charMesh;
	}

	public int update(int frameTime)
	{
		int etime = frameTime - lastWorldTime; 
		lastWorldTime = frameTime;
		charMesh.getTranslation(position);
		if (selectedObject != null)
			moveToGoTo(etime);
		else
			applySpeed(etime);
		charMesh.setTranslation(position[0],position[1],position[2]);
		return 1;
	}
	
	private int applySpeed(int etime) {
		// speed is in units per second while etime is in milliseconds.
		position[0] += speed[0]*(etime/1000.0f);
		position[1] += speed[1]*(etime/1000.0f);
		position[2] += speed[2]*(etime/1000.0f);
		return 1;
	}
	
	public int moveX() {
		speed[0] = 1.0f;
		return 1;
	}
	
	public int moveY() {
		speed[1] = 1.0f;
		return 1;
	}
	
	public int moveXN() {
		speed[0] = -1.0f;
		return 1;
	}
	
	public int moveYN() {
		speed[1] = -1.0f;
		return 1;
	}
	
	public int stopX() {
		speed[0] = 0.0f;
		return 1;
	}
	
	public int stopY() {
		speed[1] = 0.0f;
		return 1;
	}
	
	public int selectThis(Transformable obj) {
		
		selectedObject = obj;
	
		selectedObject.getTranslation(goToPosition);
		
		// position is the translation read by the last update call.
		float dX  = goToPosition[0] - position[0];
		float dY  = goToPosition[1] - position[1];
		float dZ  = goToPosition[2] - position[2];
		
		float dXYZ = (float)Math.sqrt(dX*dX+dY*dY+dZ*dZ);
		
			// Normalized direction times 10 gives 10 units per second; e.g. an offset of (3, 4, 0)
			// has length 5 and yields speed (6, 8, 0).
			speed[0] = (dX/dXYZ)*10.0f;
			speed[1] = (dY/dXYZ)*10.0f;
			speed[2] = (dZ/dXYZ)*10.0f;
		
		
		return 1;
	}
	public int moveToGoTo(int etime) {
		/*Check if GoTo is reached*/
		for (int n=0;n<position.length;n++)
		{
			// An axis advances a full step only while its gap exceeds this frame's step; otherwise
			// it snaps to the target's current translation, e.g. a gap of 0.05 at speed 10 over 16
			// ms (step 0.16) snaps.
			if (Math.abs(position[n] - goToPosition[n]) > Math.abs(speed[n]*(etime/1000.0f)))
			{
				position[n] += speed[n]*(etime/1000.0f); 
			}
			else
			{
				selectedObject.getTranslation(goToPosition);
				position[n] = goToPosition[n];
			}
		}
		return 1;
	}
}
