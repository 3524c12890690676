/*
 * Walks an M3G scene subtree depth first, through Group children and a SkinnedMesh's skeleton,
 * collecting each distinct AnimationController in the order it is first met. Callers then address
 * those controllers by that index to restart, query, start or stop an animation. While collecting,
 * any controller whose running index is listed in controllablesWithLoop has its tracks' keyframe
 * sequences set to LOOP and its active interval set to (0, 1).
 */
import java.util.Vector;

import javax.microedition.m3g.AnimationController;
import javax.microedition.m3g.AnimationTrack;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.KeyframeSequence;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.SkinnedMesh;

public class ActionManager {
	private int controllableNumber = 0, childAnimationNumber;
	/**
	 * Indices, in discovery order, of controllers whose tracks loop; with {1} the first controller
	 * found (index 0) plays once and the second (index 1) loops.
	 */
	private int[] controllablesWithLoop = {1};
	/**
	 * Carried over between tracks: it is recomputed only when a new controller appears, so a track
	 * whose controller was already collected reuses the flag of the last new controller.
	 */
	private boolean loopOn = false;
	
	private Vector actions;
	
	public ActionManager(Node mesh)
	{
		actions = searchAction(mesh);
	}
	
	public void setPosition(int index, int relativeTime)
	{
		// Only indices past the end are filtered out; a negative index reaches elementAt, which
		// throws.
		if (actions.size()-1 >= index)
			((AnimationController)actions.elementAt(index)).setPosition(0.0f,relativeTime);
	}
	
	public void activate(int index, int time)
	{
		if (actions.size()-1 >= index)
			((AnimationController)actions.elementAt(index)).setPosition(0.0f,time);
	}
	
	public float getAnimPos(int index, int time)
	{
		if (actions.size()-1 >= index)
			return ((AnimationController)actions.elementAt(index)).getPosition(time);
		return 0.0f;
	}
	
	public void activate(int index)
	{
		// In M3G an interval whose start equals its end keeps the controller always active.
		if (actions.size()-1 >= index)
			((AnimationController)actions.elementAt(index)).setActiveInterval(0, 0);
	}
	
	public void deactivate(int index)
	{
		// Active only for world times in [0, 1), so the controller is inactive at any later world
		// time.
		if (actions.size()-1 >= index)
			((AnimationController)actions.elementAt(index)).setActiveInterval(0, 1);
	}
	
	@SuppressWarnings("unchecked")
	private Vector searchAction(Node myNode)
	{
		Vector controllers = new Vector();
		childAnimationNumber = 0;
		return searchAnimationController(myNode, controllers, 0);
	}
	
	@SuppressWarnings("unchecked")
	private Vector searchAnimationController(Node myNode, Vector controllers, int level)
	{
		int animTrackCount = myNode.getAnimationTrackCount();
		childAnimationNumber++;
		level++;
		
		AnimationTrack animT = null;
		AnimationController controller = null;
		
		for (int n=0; n <animTrackCount; n++)
		{
			animT = myNode.getAnimationTrack(n);	
			controller = animT.getController();
			
			if (!controllers.contains(controller))
			{
				for (int i=0; i<controllablesWithLoop.length; i++)
			 {
					if (controllableNumber == controllablesWithLoop[i])
					{
					 loopOn = true;
					 break;
					}
					loopOn = false;
			 }
				controllableNumber++;
				controllers.addElement(animT.getController());
			}
			
			if (loopOn)
			{
			 animT.getKeyframeSequence().setRepeatMode(KeyframeSequence.LOOP);
			 if (controller != null)
			  controller.setActiveInterval(0, 1);
			}
		}
		
		
		if (myNode instanceof Group)
		{
			int count = ((Group)myNode).getChildCount();
		
			for (int n=0; n<count; n++) {
				controllers = searchAnimationController(((Group)myNode).getChild(n) , controllers, level);
			}
		}
		else 
			if (myNode instanceof SkinnedMesh)
			{
				controllers = searchAnimationController(((SkinnedMesh)myNode).getSkeleton() , controllers, level);
			}

				return controllers;
	}	
}
