/*
 * Runs one game level: it builds a World holding the cursor, dungeon map, camera and lights, and
 * places the player character on the map. Each frame it advances the player, cursor and map, makes
 * the camera and spot light follow the player, animates the world and alternates turns between the
 * player and the map. Key input arrives as a boolean array indexed by the key constants and goes
 * to the main menu, the action menu or walking, in that priority; drawMenu paints the 2D overlay.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public class GameControl {
	
	/**
	 * Indices into the keyPressed array passed to takeAction.
	 */
	public static final int FIRE  = 0;
	public static final int UP    = 1;
	public static final int DOWN  = 2;
	public static final int LEFT  = 3;
	public static final int RIGHT = 4;
	public static final int NUM1  = 5;
	public static final int NUM2  = 6;
	public static final int NUM3  = 7;
	public static final int NUM4  = 8;
	public static final int NUM5  = 9;
	public static final int NUM6  = 10;
	public static final int NUM7  = 11;
	public static final int NUM8  = 12;
	public static final int NUM9  = 13;
	public static final int NUMS  = 14;
	public static final int NUM0  = 15;
	public static final int NUMP  = 16;
	/**
	 * Turn values are 1 and -1, so multiplying by MONSTER_TURN flips the side.
	 */
	public static final int PLAYER_TURN	=  1;
	public static final int MONSTER_TURN  = -1;

   private World world = null;
	
   private Cursor  mainCursor = null;
	private Camera cam = null;
	private float camRot = 45.0f, camY = -40.0f, camZ = 40.0f;
	private Light spotLight = null;
	
	private M3GCharacter selectedPlayer;
	private int selectedPlayerIndex;
	
	private DungeonMap dMap = null;
	
	/**
	 * lastWhoseTurn starts at 0, matching neither side, so the first update calls the player's
	 * newTurn.
	 */
	private int lastWhoseTurn = 0, whoseTurn = PLAYER_TURN;
	
	private boolean menuMode = false;
	private boolean actionMenuMode = false;
	
	MainMenu mainMenu = null;
	ActionMenu actionMenu = null;
	
	private int level = -1;
	
	/*Clean up the created mesh objects for this game*/
	public void cleanAll() {
	 // An M3G node may have only one parent, so the player's mesh leaves this World here.
	 world.removeChild(selectedPlayer.getMesh());
	}
	
	public GameControl(M3GCharacter
			pChar, int levelSelected)
	{
		// The cursor must exist before loadWorld, which adds its mesh; level must be set before
		// loadWorld, which passes it to DungeonMap; loadWorld must precede loadCamera, which
		// returns early without a world.
		mainCursor = new Cursor(0);
		
		level = levelSelected;
		loadWorld();
		loadCamera();

		float[] charStartPos = dMap.getCharPosition(3);
		
		/*Initializing the M3GCharacter to be used*/
		selectedPlayer = pChar;
		
		selectedPlayer.posCharOnMap(dMap, charStartPos);
		dMap.setCharacter(selectedPlayer);
		world.addChild(selectedPlayer.getMesh());
		
		mainMenu   = new MainMenu(selectedPlayer);
		actionMenu = new ActionMenu(selectedPlayer, dMap);
	}
	
	public int render(Graphics3D g3d)
	{
		g3d.render(world);
		return 1;
	}
	//Update the world event those animation and camera etc.
	public int update(long systemTime)
	{
		/*Update player's motion*/
		selectedPlayer.update((int)systemTime);
		
		mainCursor.update((int)systemTime);
		
		dMap.update((int)systemTime);
		
		/*Follow the player with camera and spot light*/
		float[] pos = selectedPlayer.getPositionXY();
		// Camera sits camY behind the player on Y at fixed height camZ, tilted camRot degrees
		// about the X axis.
		cam.setTranslation(pos[0],pos[1]+camY,camZ);
		spotLight.setTranslation(pos[0],pos[1],20.0f);
		cam.setOrientation(camRot, 1.0f, 0.0f, 0.0f);
		world.animate((int)systemTime);
		
		// A turn change is handled on the frame it is seen by starting the new side's turn; later
		// frames poll the active side until it is done, e.g. whoseTurn 1 becomes 1*-1 = -1 once
		// the player is done, and the next update calls dMap.newTurn().
		if (whoseTurn != lastWhoseTurn)
		{
			lastWhoseTurn = whoseTurn;
			if (whoseTurn == PLAYER_TURN) selectedPlayer.newTurn();
			else dMap.newTurn();
		}
		else
		{
			if (whoseTurn == PLAYER_TURN)
			{
				
				if (selectedPlayer.isDone()) 
				{
					whoseTurn *= MONSTER_TURN;
				}
			}
			else 
			{
				 if (dMap.isDone()) 
				 {
					  whoseTurn *= MONSTER_TURN;
				 }
			}
		}
		return 1;
	}
		private void loadCamera()
		{
			if (world == null ) {
				return;
			}
			
			// The matrix is handed to setGeneric as the whole projection, so no field of view or
			// clip planes are set separately.
			Transform transform = new Transform();
			    
			// Semi-front view   
			transform.set(new float[]
			       {1.2990382f,   0.0f,   0.0f,  0.0f,
			        0.0f,   1.7320509f,   0.0f,  0f,
			        0.0f, 0.0f,   -1.002002f,   -0.2002002f,
			           0.0f,   0.0f,-1.0f,    0f});
			    
			cam = new Camera();
			cam.setGeneric(transform);
			
			world.addChild(cam);
			world.setActiveCamera(cam);
			
			spotLight = new Light();
			spotLight.setMode(Light.SPOT);
			spotLight.setIntensity(3.0f);
			world.addChild(spotLight);
			
			/*Second light with default mode*/
			Light l = new Light();
	        l.setIntensity(0.7f);
	        world.addChild(l);
		}
		
		private void loadWorld() {
			world = new World();
			world.addChild(mainCursor.getMesh());
			dMap = new DungeonMap(world, level);
			world.addChild(dMap.getMesh());
		}
		
		private void reportException(Exception e) {
			System.out.println(e.getMessage());
			System.out.println(e);
			e.printStackTrace();
		}
		
		public int takeAction(boolean keyPressed[])
		{
			// Each call with UP or DOWN held tilts the camera by one degree.
			if (keyPressed[UP])
			{
				camRot++;
			}
			else if (keyPressed[DOWN]) 
			{
				camRot--;
			}
			if (keyPressed[LEFT]) {
				
			}
			if (keyPressed[RIGHT]) {
				
			}
			/*Main menu*/
			if (menuMode)
			{
				if (keyPressed[NUM4]) {
					mainMenu.prevItem();
				} else if (keyPressed[NUM8]) {
					mainMenu.nextItem();
				} else if (keyPressed[NUM5]) {
					mainMenu.selectItem(false);
				} else if (keyPressed[NUM0]) {
					mainMenu.goBack();
				} else if (keyPressed[NUMS]) {
					menuMode = false;
				} else if (keyPressed[NUMP]) {
					mainMenu.infoToggle();
				} else if (keyPressed[NUM9]) {
					mainMenu.selectItem(true);
				} else if (keyPressed[NUM6]) {
				}
			}
			else if (actionMenuMode)
			{
				if (keyPressed[NUM4]) {
					actionMenu.prevItem();
				} else if (keyPressed[NUM8]) {
					actionMenu.nextItem();
				} else if (keyPressed[NUM5]) {
					// Selection codes come from ActionMenu.selectItem: 2 closes the menu, while 3
					// and 4 are passed back to the caller for the stair.
					int selection = actionMenu.selectItem();
					if (selection == 1) {
						whoseTurn = MONSTER_TURN;
						actionMenuMode = false;

					}
					else if (selection == 2) {
						actionMenuMode = false;
					}
					else if (selection == 3) {
						return 3;
					}
					else if (selection == 4) {
						return 4;
					}
				} else if (keyPressed[NUM0]) {
					actionMenu.goBack();
				} else if (keyPressed[NUMS]) {
					actionMenuMode = false;
				}
			}
			/*Walking: direction follows the numpad layout*/
			else if (keyPressed[NUM1]) {
				playerWalkingCommand(1);
			} else if (keyPressed[NUM2]) {
				playerWalkingCommand(2);
			} else if (keyPressed[NUM3]) {
				playerWalkingCommand(3);
			} else if (keyPressed[NUM4]) {
				playerWalkingCommand(4);
			} else if (keyPressed[NUM6]) {
				playerWalkingCommand(6);
			} else if (keyPressed[NUM7]) {
				playerWalkingCommand(7);
			} else if (keyPressed[NUM8]) {
				playerWalkingCommand(8);
			} else if (keyPressed[NUM9]) {
				playerWalkingCommand(9);
			}
			
			else if (keyPressed[NUM5]) {
				/* Open the action menu once the player is ready*/
				if (selectedPlayer.isReady())
				 actionMenuMode = true;
			}
			/*Open the main menu*/
			else if (keyPressed[NUMS]) {
				menuMode = true;
			}
		return 0;
	}
	
	private int playerWalkingCommand(int commandCode)
	{
		
		 selectedPlayer.command(commandCode);
    return 1;
	}
	
	public void drawMenu(Graphics g, int windowHeight, int windowWidth)
	{
		selectedPlayer.drawLife(g, windowHeight, windowWidth);
		dMap.drawLife(g, windowHeight, windowWidth);
		
		// At most one menu is drawn over the life displays, the main menu taking precedence.
		if (menuMode)
		{
			mainMenu.drawMenuSet(g, windowHeight, windowWidth);
		}
		else if (actionMenuMode)
		{
			actionMenu.drawMenuSet(g, windowHeight, windowWidth);
		}
	}
}
