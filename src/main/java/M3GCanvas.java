import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

/** 
 * Handles user inputs. This is the class that handles all user inputs and runs the game loop.
 */
public class M3GCanvas extends GameCanvas implements Runnable {
    volatile boolean running = false;
    /**
     * Starts true so isDone() reports no loop running before start(); start() clears it and run()
     * sets it again once the loop exits.
     */
    boolean done    = true;  // to stop the game loop
    public static boolean gameOver  = false;
    
    //Rendering hints -- different effects combined together.
    public static final int STRONG_RENDERING_HINTS = Graphics3D.ANTIALIAS 
							  | Graphics3D.TRUE_COLOR 
							  | Graphics3D.DITHER;
    public static final int WEAK_RENDERING_HINTS = 0;
    /**
     * Read on every frame by bindTarget in draw(), so assigning WEAK_RENDERING_HINTS here takes
     * effect on the next frame.
     */
    public static int RENDERING_HINTS = STRONG_RENDERING_HINTS;

    //Key presses are stored here
    boolean key[]      = new boolean[18];
    /**
     * Set only by keyRepeated and cleared by keyReleased, so a single press never marks a key as
     * held.
     */
    boolean keyHold[]  = new boolean[18]; 
    
    //Key codes
    public static final int FIRE   = 0;
    public static final int UP     = 1;
    public static final int DOWN   = 2;
    public static final int LEFT   = 3;
    public static final int RIGHT  = 4;
    public static final int NUM1   = 5;
    public static final int NUM2   = 6;
    public static final int NUM3   = 7;
    public static final int NUM4   = 8;
    public static final int NUM5   = 9;
    public static final int NUM6   = 10;
    public static final int NUM7   = 11;
    public static final int NUM8   = 12;
    public static final int NUM9   = 13;
    public static final int NUMS   = 14;
    public static final int NUM0   = 15;
    public static final int NUMP   = 16;

    private long startTime;

    //The player character.
    private M3GCharacter player;

    Transform identity = new Transform();  // convenience
    Graphics3D g3d     = null;

    //Camera stuff
    float camRot    = 0f;
    double camSine  = 0;
    double camCosine= 0;

    float headDeg = 0f;
    
    GameControl gameC=null;
    boolean first = true;

    //Take stairs, and in which direction (3 = up a level, 4 = down a level)
    int tookStairs = 0;

    //Current player level in the game
    private int level = 0;

    //Throttles repeated key events.
    private long keyTime = 0;

	
    /**
     * What it says on the tin. It is your constructor.
     * @param dummy just a dummy variable
    */
    public M3GCanvas(int dummy) {
	super(false);

	player = new M3GCharacter("/guyAnimTest3.m3g");

	// Creates the 3D stage
	gameC = new GameControl(player, -1);

	//Set the canvas for full screen mode
	setFullScreenMode(true);
	
	// Set once, so run() passes time since construction, not a per-frame delta, to gameC.update.
	startTime = System.currentTimeMillis();
    }
	

    /**
     * called when the canvas size changes
     * @param w new canvas width
     * @param h new canvas height
    */
    public void sizeChanged(int w, int h) {
    }
	
    /** 
     * Draws canvas after graphics3d stuff
     * do not flush here because it is handled in the main loop
    */
    private void draw(Graphics g) {
	try {
	    //Move camera?
	    moveCamera();

	    //Get the lock for G3D
	    g3d = Graphics3D.getInstance();
	    
	    //Bind the Graphics3D to the canvas graphics.
	    g3d.bindTarget(g, true, RENDERING_HINTS);
	   
	    //Draw the map, sprites and all.
	    gameC.render(g3d);
	} 
	catch (Exception e) {
	    reportException(e);
	} 
	finally {
	    //Release the lock
	    g3d.releaseTarget();
	}
	// The instance is fetched again on every frame, so nothing is kept between frames.
	g3d = null;

	//Draw the UI over the 3d graphics
	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	// Drawn after releaseTarget so the 2D menu lands on top of the finished 3D image.
	gameC.drawMenu(g, getHeight(), getWidth());
    }	

    /**
     * Rotates the camera from the direction keys; fire quits.
     */
    private void moveCamera() {
	if( key[UP] ) {
	    camRot += 5.0f;
	} 
	else if( key[DOWN] ) {
	    camRot -= 5.0f;
	}
	
	// Both key pairs change the same angle, so UP+LEFT turns 10 degrees per frame and UP+RIGHT
	// cancels out.
	if( key[LEFT] ) {
	    camRot += 5.0f;
	} 
	else if( key[RIGHT] ) {
	    camRot -= 5.0f;
	}
	// Sine and cosine are recomputed every frame from the angle, even when no key changed it.
	double rad = Math.toRadians(camRot);
	camSine = Math.sin(rad);
	camCosine = Math.cos(rad);

	// Checked on every frame, so holding FIRE quits at the next draw.
	if( key[FIRE] == true ) {
	    M3GMidlet.die();
	}
    }
	

    /**
     * Starts the game loop thread.
    */
    public void start() {
	Thread th = new Thread(this);
	// Set before the thread starts so run() sees running true on its first check.
	running = true;
	done    = false;
	
	//calls the run() method
	th.start();
    }
	
    /**
     * used by start(). use start() instead.
    */
    public void run() {
	while (running) {
		
	    //If we changed the level..
	    if(tookStairs == 3) {
		level--;
		if(level < 0)
		    level = 0;

		tookStairs = 0;
		//Switch levels
		gameC.cleanAll();
		gameC = new GameControl(player, level);
	    }
	    else if(tookStairs == 4) {
		level++;
		tookStairs = 0;
		//Switch levels
		gameC.cleanAll();
		gameC = new GameControl(player, level);
	    }

	    //Update the game with the elapsed time
	    long elapsedTime = System.currentTimeMillis() - startTime;

	    // The cast wraps to a negative value after 2,147,483,647 ms, about 24.8 days of running.
	    gameC.update((int)elapsedTime);
	    
	    try {
		draw(getGraphics());
		//Show the drawn graphics on the screen
		// A frame that quit the game has no display left to wait on.
		if(running) flushGraphics();
		try {
		    // Gives at least 30 ms between frames, so the loop runs at no more than about 33
		    // frames per second.
		    Thread.sleep(30);
		} catch (Exception e) { }
	    }
	    catch (Exception e) {
		// A failed draw or flush is only reported, and the loop goes on to the next frame.
		reportException(e);
	    }
	}
	done = true;    
    }
	
    /**
     * When an exception is generated you, can catch and report
    */
    private void reportException(Exception e) {
	System.out.println(e.getMessage());
	System.out.println(e);
	e.printStackTrace();
    }
	
    /**
     * if paused, should not consume CPU
    */
    public void pause() {
	//no further crunching needed
    }
	
    /**
     * stopping the thread
    */
    public void stop() {
	running = false;
    }
	
    /**
     * Raw key codes are used for positive codes, game actions for negative ones.
     */
    protected void keyPressed( int keyCode ) {
		int currentKey = keyCode;
		// Negative codes are device keys mapped to game actions. Positive codes are compared raw
		// so the KEY_NUM, KEY_STAR and KEY_POUND constants match.
		if (keyCode < 0) {
		    currentKey = getGameAction(keyCode);	
        }

	if(currentKey == Canvas.FIRE) {
	    key[FIRE] = true;
	}
	else if(currentKey == Canvas.UP) {
	    key[UP] = true;
	}
	else if(currentKey == Canvas.DOWN) {
	    key[DOWN] = true;
	}
	else if(currentKey == Canvas.LEFT) {
	    key[LEFT] = true;
	}
	else if(currentKey == Canvas.RIGHT) {
	    key[RIGHT] = true;
	}
	else if(currentKey == Canvas.KEY_NUM1) {
	    key[NUM1] = true;
	}
	else if(currentKey == Canvas.KEY_NUM2) {
	    key[NUM2] = true;
	}
	else if(currentKey == Canvas.KEY_NUM3) {
	    key[NUM3] = true;
	}
	else if(currentKey == Canvas.KEY_NUM4) {
	    key[NUM4] = true;
	}
	else if(currentKey == Canvas.KEY_NUM5) {
	    key[NUM5] = true;
	}
	else if(currentKey == Canvas.KEY_NUM6) {
	    key[NUM6] = true;
	} 
	else if(currentKey == Canvas.KEY_NUM7) {
	    key[NUM7] = true;
	}
	else if(currentKey == Canvas.KEY_NUM8) {
	    key[NUM8] = true;
	}
	else if(currentKey == Canvas.KEY_NUM9) {
	    key[NUM9] = true;
	}
	else if(currentKey == Canvas.KEY_NUM0) {
	    key[NUM0] = true;
	}
	else if(currentKey == Canvas.KEY_STAR) {
	    key[NUMS] = true;
	}
	else if(currentKey == Canvas.KEY_POUND) {
	    key[NUMP] = true;
	}
	// The whole key array goes to takeAction after every press. Only results 3 and 4 are kept, as
	// a stair request for run().
	int movePlay = gameC.takeAction(key);

	if(movePlay == 3) {
	    tookStairs = 3;
	}
	else if(movePlay == 4) {
	    tookStairs = 4;
	}
	
    }
	
    protected void keyReleased( int keyCode ) {
		int currentKey = keyCode;
		if (keyCode < 0) {
		    currentKey = getGameAction(keyCode);	
        }
	if(currentKey == Canvas.FIRE) {
	    key[FIRE] = false;
	    keyHold[FIRE] = false;
	}
	else if(currentKey == Canvas.UP) {
	    key[UP] = false;
	    keyHold[UP] = false;
	}
	else if(currentKey == Canvas.DOWN) {
	    key[DOWN] = false;
	    keyHold[DOWN] = false;
	}
	else if(currentKey == Canvas.LEFT) {
	    key[LEFT] = false;
	    keyHold[LEFT] = false;
	}
	else if(currentKey == Canvas.RIGHT) {
	    key[RIGHT] = false;
	    keyHold[RIGHT] = false;
	}
	else if(currentKey == Canvas.KEY_NUM1) {
	    key[NUM1] = false;
	    keyHold[NUM1] = false;
	}
	else if(currentKey == Canvas.KEY_NUM2) {
	    key[NUM2] = false;
	    keyHold[NUM2] = false;
	}
	else if(currentKey == Canvas.KEY_NUM3) {
	    key[NUM3] = false;
	    keyHold[NUM3] = false;
	}
	else if(currentKey == Canvas.KEY_NUM4) {
	    key[NUM4] = false;
	    keyHold[NUM4] = false;
	}
	else if(currentKey == Canvas.KEY_NUM5) {
	    key[NUM5] = false;
	    keyHold[NUM5] = false;
	}
	else if(currentKey == Canvas.KEY_NUM6) {
	    key[NUM6] = false;
	    keyHold[NUM6] = false;
	} 
	else if(currentKey == Canvas.KEY_NUM7) {
	    key[NUM7] = false;
	    keyHold[NUM7] = false;
	}
	else if(currentKey == Canvas.KEY_NUM8) {
	    key[NUM8] = false;
	    keyHold[NUM8] = false;
	}
	else if(currentKey == Canvas.KEY_NUM9) {
	    key[NUM9] = false;
	    keyHold[NUM9] = false;
	}
	else if(currentKey == Canvas.KEY_NUM0) {
	    key[NUM0] = false;
	    keyHold[NUM0] = false;
	}
	else if(currentKey == Canvas.KEY_STAR) {
	    key[NUMS] = false;
	    keyHold[NUMS] = false;
	}
	else if(currentKey == Canvas.KEY_POUND) {
	    key[NUMP] = false;
	    keyHold[NUMP] = false;
	}
	// The result is ignored here, so a release never triggers stairs.
	gameC.takeAction(key);
    }
	
    protected void keyRepeated( int keyCode ) {
	int currentKey = keyCode;
	if (keyCode < 0) {
	    currentKey = getGameAction(keyCode);
        }
	if(currentKey == Canvas.FIRE) {
	    key[FIRE] = true;
	    keyHold[FIRE] = true;
	}
	else if(currentKey == Canvas.UP) {
	    key[UP] = true;
	    keyHold[UP] = true;
	}
	else if(currentKey == Canvas.DOWN) {
	    key[DOWN] = true;
	    keyHold[DOWN] = true;
	}
	else if(currentKey == Canvas.LEFT) {
	    key[LEFT] = true;
	    keyHold[LEFT] = true;
	}
	else if(currentKey == Canvas.RIGHT) {
	    key[RIGHT] = true;
	    keyHold[RIGHT] = true;
	}
	else if(currentKey == Canvas.KEY_NUM1) {
	    key[NUM1] = true;
	    keyHold[NUM1] = true;
	}
	else if(currentKey == Canvas.KEY_NUM2) {
	    key[NUM2] = true;
	    keyHold[NUM2] = true;
	}
	else if(currentKey == Canvas.KEY_NUM3) {
	    key[NUM3] = true;
	    keyHold[NUM3] = true;
	}
	else if(currentKey == Canvas.KEY_NUM4) {
	    key[NUM4] = true;
	    keyHold[NUM4] = true;
	}
	else if(currentKey == Canvas.KEY_NUM5) {
	    key[NUM5] = true;
	    keyHold[NUM5] = true;
	}
	else if(currentKey == Canvas.KEY_NUM6) {
	    key[NUM6] = true;
	    keyHold[NUM6] = true;
	} 
	else if(currentKey == Canvas.KEY_NUM7) {
	    key[NUM7] = true;
	    keyHold[NUM7] = true;
	}
	else if(currentKey == Canvas.KEY_NUM8) {
	    key[NUM8] = true;
	    keyHold[NUM8] = true;
	}
	else if(currentKey == Canvas.KEY_NUM9) {
	    key[NUM9] = true;
	    keyHold[NUM9] = true;
	}
	else if(currentKey == Canvas.KEY_NUM0) {
	    key[NUM0] = true;
	    keyHold[NUM0] = true;
	}
	else if(currentKey == Canvas.KEY_STAR) {
	    key[NUMS] = true;
	    keyHold[NUMS] = true;
	}
	else if(currentKey == Canvas.KEY_POUND) {
	    key[NUMP] = true;
	    keyHold[NUMP] = true;
	}
	//This pretty much slows the repeat timer down to a key pressed event
	if(keyTime < System.currentTimeMillis()) {
		gameC.takeAction(key);
		keyTime = System.currentTimeMillis() + 100;
	}
    }
	
    /**
     * thread states. isDone() means not running.
    */
    public boolean isRunning() { return running; }
	
    /**
     * true once the game loop has finished
    */
    public boolean isDone()    { return done;    }
	
}
