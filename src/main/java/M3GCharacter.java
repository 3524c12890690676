/*
 * Models one game character whose M3G mesh moves square by square on a dungeon grid during turns.
 * walkTarget turns a keypad code into a new targetPos one SQUARESIZE away, or into a strike when
 * the map reports a target, and spends actionPoints. update is called each frame with the system
 * time: it slides position toward targetPos at a fixed speed, pins it to ground height and writes
 * it back to the mesh. isReady and isDone gate commands and turn ends, newTurn refills points, and
 * takeStrike can switch the character into a short dying animation. Stats combine base attributes
 * with bonuses summed over equipedItems, and giveItem keeps the inventory Vector sorted.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.World;

public class M3GCharacter
{
    /**
     * Map-side identifier passed to dMap.verifyWalking and dMap.dropItem; every constructor sets
     * it to 3, and drawLife treats 3 as the character whose bar goes on the left.
     */
    int charCode;

    private Node charMesh;
    /**
     * Ground height: checkGrounding keeps position[2] at least this high, and the dying animation
     * lowers z from it.
     */
    private float charHeight = 7.5f;
    private ActionManager animator;
    private boolean grounded = false, gravityApplied = false;
    /**
     * Copy of the mesh translation, refreshed at the start of each live update and written back at
     * its end.
     */
    private float[] position = new float[3];
    /**
     * Per-axis velocity in world units per second; goTarget sets x and y, and applySpeedTarget
     * zeroes each once its target coordinate is reached.
     */
    private float[] speed = new float[3];
    /**
     * World-space destination; each successful walk shifts x and/or y by SQUARESIZE, and motion
     * stops once position equals it.
     */
    private float[] targetPos = {0,0,0};
    private SuperPower testPower = new SuperPower(true);
    private Vector Powers = new Vector();
    private SuperPower executingPower = new SuperPower();
    private M3GCharacter targetPlayer = null;
    private float[] focusPoint = new float[3];
    /**
     * lastWorldTime is the system time of the previous update, used to get each frame's elapsed
     * milliseconds.
     */
    private int lastWorldTime, animStart;
    /**
     * haltWalkingCommands stays true while a walk step is in progress and animHalt while a punch
     * plays; either one blocks isReady.
     */
    public boolean haltWalkingCommands = false, animHalt = false;

    /**
     * Budget spent by walks and punches; newTurn adds 100 up to 200, and death sets it to 0.
     */
    protected int actionPoints = 0;

    DungeonMap dMap = null;
    boolean isDead = false;
    /**
     * Frames of the dying animation already played; update plays 9.
     */
    private int dieAnimCounter = 0;
    /**
     * Random x and y components of the axis the body rotates about while dying, each in (-1, 1).
     */
    private float[] dyingAngle = new float[2];

    /**
     * Side of one grid square in world units; a walk shifts targetPos by this on each axis it
     * touches.
     */
    public static final float SQUARESIZE = 9.0f;

    //StatStuffs
    public String name = "Unknown";
    public Vector Items; //array with own items
    private Item[] equipedItems = new Item[6]; //0= RHand 1= LHand 2= Body 3= Head 4,5= accessories
    public boolean endTurn = false;
    public int strength = 20;
    public int agility = 20;
    public int mana = 20;
    public int vitality = 20;
    public int distribPoints = 20;
    public int life=200;
    public int level=1;
    public int experience= 0;
    public int expNext = 100;
    public int expWorth = 10;
    /**
     * Next accessory slot to fill, 4 or 5; useItem alternates it after each accessory is equipped.
     */
    private int accessorySlot = 4;

    public int strTotal()
    {
        return strength+strengthMod();
    }

    public int agiTotal()
    {
        return agility+agilityMod();
    }

    public int manTotal()
    {
        return mana+manaMod();
    }

    public int vitTotal()
    {
        return vitality+vitalityMod();
    }

    /**
     * 200 for the starting vitality of 20 with no items, matching the initial life.
     */
    public int maxLife()
    {
        return vitTotal()*10+maxLifeMod();
    }

    public int defense()
    {
        // Base is a sixth of total agility plus every equipped item's defense, then raised by
        // agility/2 percent with integer division: agility 20 and one item of defense 10 give 3+10
        // = 13, then 13*10/100 = 1, so 14.
        int defense=agiTotal()/6;
        for(int i=0;i<equipedItems.length;i++)
        {
            if(equipedItems[i]!=null)
                defense+=equipedItems[i].defense;
        }
        defense+=defense*(agiTotal()/2)/100;

        return defense;
    }

    public int minDam()
    {
        // Same shape as defense but on strength: strength 20 with no items gives 20/6 = 3, and the
        // bonus 3*10/100 rounds to 0.
        int dam = strTotal()/6;
        for(int i=0;i<equipedItems.length;i++)
        {
            if(equipedItems[i]!=null)
                dam+=equipedItems[i].minDam;
        }
        dam+=dam*(strTotal()/2)/100;
        return dam;
    }

    public int maxDam()
    {
        // Uses a fifth of strength, so strength 20 with no items gives maxDam 4 against minDam 3.
        int dam = strTotal()/5;
        for(int i=0;i<equipedItems.length;i++)
        {
            if(equipedItems[i]!=null)
                dam+=equipedItems[i].maxDam;
        }
        dam+=dam*(strTotal()/2)/100;
        return dam;
    }

    /**
     * Sums one attribute over all six equipment slots, skipping empty ones; the four methods below
     * do the same for agility, mana, vitality and life.
     */
    public int strengthMod()
    {
        int mod = 0;
        for(int i=0;i<equipedItems.length;i++)
        {
            if(equipedItems[i]!=null)
                mod+=equipedItems[i].strength;
        }
        return mod;
    }
    public int agilityMod()
    {
        int mod = 0;
        for(int i=0;i<equipedItems.length;i++)
        {
            if(equipedItems[i]!=null)
                mod+=equipedItems[i].agility;
        }
        return mod;
    }
    public int manaMod()
    {
        int mod = 0;
        for(int i=0;i<equipedItems.length;i++)
        {
            if(equipedItems[i]!=null)
                mod+=equipedItems[i].mana;
        }
        return mod;
    }
    public int vitalityMod()
    {
        int mod = 0;
        for(int i=0;i<equipedItems.length;i++)
        {
            if(equipedItems[i]!=null)
                mod+=equipedItems[i].vitality;
        }
        return mod;
    }

    public int maxLifeMod()
    {
        int mod = 0;
        for(int i=0;i<equipedItems.length;i++)
        {
            if(equipedItems[i]!=null)
                mod+=equipedItems[i].life;
        }
        return mod;
    }

    //the boolean is ignored
    public M3GCharacter(int systemTime, DungeonMap dMap,float[] startXYZ, String meshPath, boolean generated)
    {
        this(systemTime,dMap,startXYZ,meshPath);
    }

    /**
     * Loads the M3G file at meshPath, takes the first World in it and adopts its Mesh child as the
     * character node, moved by startXYZ; targetPos starts at startXYZ so the character stays put
     * until it is given a walk.
     */
    public M3GCharacter(int systemTime, DungeonMap dMap,float[] startXYZ, String meshPath)
    {
        World world = null;
        Object3D[] objects = null;

        this.dMap = dMap;
        try
        {
            objects = Loader.load(meshPath);
        }
        catch (Exception e)
        {
            System.out.println("Error loading "+meshPath);
        }


        for(int i=0;i<objects.length;i++)
        {
            if(objects[i] instanceof World)
            {
                world = (World) objects[i];
                break;
            }
        }

        try
        {
            for (int i=0;i<world.getChildCount();i++)
            {
                Node aux;
                aux = world.getChild(i);
                if(aux instanceof Mesh)
                {
                    this.charMesh = aux;
                    // An M3G node can have only one parent, so the mesh is detached from the
                    // loaded World before it can join another scene graph.
                    world.removeChild(aux);
                    // translate is relative, so startXYZ is added to whatever position the mesh
                    // had in the file.
                    charMesh.translate(startXYZ[0], startXYZ[1], startXYZ[2]);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // The animation controller is built on the chosen mesh; walking uses action 1 and punching
        // action 0.
        animator = new ActionManager(charMesh);

        this.lastWorldTime = systemTime;
        animStart = 0;
        Powers.addElement(new SuperPower(true));

        this.targetPos[0] = startXYZ[0];
        this.targetPos[1] = startXYZ[1];
        this.targetPos[2] = startXYZ[2];

        charCode = 3;
        Items = new Vector();

    }

    /**
     * Builds a character with no map or position; dMap stays null until posCharOnMap sets it, and
     * walkTarget calls into it. Unlike the other constructor it adds no power and recolours the
     * mesh.
     */
    public M3GCharacter(String meshPath)
    {
        World world = null;
        Object3D[] objects = null;

        try
        {
            objects = Loader.load(meshPath);
        }
        catch (Exception e)
        {
            System.out.println("Error loading "+meshPath);
        }


        for(int i=0;i<objects.length;i++)
        {
            if(objects[i] instanceof World)
            {
                world = (World) objects[i];
                break;
            }
        }

        try
        {
            for (int i=0;i<world.getChildCount();i++)
            {
                Node aux;
                aux = world.getChild(i);
                if(aux instanceof Mesh)
                {
                    this.charMesh = aux;
                    world.removeChild(aux);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        animator = new ActionManager(charMesh);

        this.lastWorldTime = 0;
        animStart = 0;

        charCode = 3;
        Items = new Vector();
        DungeonMap.changeMeshColor((Mesh)charMesh, 0xFFFB, 0x111111);

    }

    /**
     * Places the mesh absolutely at startXYZ and sets targetPos to the same point so goTarget sees
     * nothing to walk toward.
     */
    public void posCharOnMap(DungeonMap dMap, float[] startXYZ)
    {
        this.dMap = dMap;
        charMesh.setTranslation(startXYZ[0], startXYZ[1], startXYZ[2]);
        this.targetPos[0] = startXYZ[0];
        this.targetPos[1] = startXYZ[1];
        this.targetPos[2] = startXYZ[2];
    }

    public Node getMesh()
    {
        return charMesh;
    }

    /**
     * Returns a new two-element array copied from position, so it reflects the last update rather
     * than the live mesh.
     */
    public float[] getPositionXY()
    {
        float[] xy = new float[2];
        xy[0] = position[0];
        xy[1] = position[1];
        return xy;
    }

    //always returns 1
    public int update(int systemTime)
    {
        // A live character moves; a dead one only plays the falling animation, and after its 9
        // frames update changes nothing.
        if(!isDead)
        {
            int elapsedWorldTime = systemTime - lastWorldTime;
            lastWorldTime = systemTime;
    
            //updating the position vars
            charMesh.getTranslation(position);
    
            // Order matters: the move uses the speed left from earlier frames, grounding then
            // clamps z, and goTarget only then picks a new speed, which takes effect on the next
            // update.
            applySpeedTarget(elapsedWorldTime);
            checkGrounding();
            goTarget();
    
            //updating the mesh
            charMesh.setTranslation(position[0], position[1], position[2]);
    
            if(animHalt==true)
            {
                // The punch hold lifts once animator.getAnimPos for action 0 exceeds 500, letting
                // isReady accept commands again.
                if(animator.getAnimPos(0, lastWorldTime)>500)
                    animHalt=false;
            }
        }
        else
        {
            if(dieAnimCounter < 9)
            {
                // Each of the 9 frames adds a 10 degree turn about the random axis and lowers z:
                // with charHeight 7.5 the mesh goes from 9.0 at counter 0 to 1.0 at counter 8.
                charMesh.postRotate(10, dyingAngle[0],dyingAngle[1],0f);
                charMesh.setTranslation(position[0], position[1], (charHeight)-(dieAnimCounter-1.5f));
                dieAnimCounter++;
            }
        }
            
        return 1;
    }

    private int goTarget()
    {
        // 25 units per second, so one 9-unit step takes 0.36 s on each axis, and a diagonal moves
        // both axes at once.
        float SPEEDCONSTANT = 25f;

        // Speed is only set from rest, and an axis already equal to its target gets no speed.
        if(speed[0]==0 && speed[1]==0 && speed[2]==0)
        {
            if(targetPos[0]<position[0])
                speed[0] = -SPEEDCONSTANT;
            else if(targetPos[0]>position[0])
                speed[0] = SPEEDCONSTANT;

            if(targetPos[1]<position[1])
                speed[1] = -SPEEDCONSTANT;
            else if(targetPos[1]>position[1])
                speed[1] = SPEEDCONSTANT;
        }

        // With no x or y motion left the step is over: the walk animation stops and walkTarget is
        // allowed again.
        if(speed[0]==0 && speed[1]==0)
        {
            animator.deactivate(1);
            this.haltWalkingCommands = false;
        }

        return 1;
    }


    private int applySpeedTarget(int elapsedTime)
    {
        float[] nextXY = new float[3];
        // Advance by speed times elapsed seconds: speed -25 over 100 ms gives a 2.5 unit move.
        nextXY[0] = position[0]+speed[0]*(elapsedTime/1000.0f);
        nextXY[1] = position[1]+speed[1]*(elapsedTime/1000.0f);

        // A move that would pass the target snaps onto it, so the exact equality checks below can
        // stop the axis.
        if((speed[0]<0 && nextXY[0]<targetPos[0]) || (speed[0]>0 && nextXY[0]>targetPos[0]))
            position[0] = targetPos[0];
        else
            position[0] = nextXY[0];
        if((speed[1]<0 && nextXY[1]<targetPos[1]) || (speed[1]>0 && nextXY[1]>targetPos[1]))
            position[1] = targetPos[1];
        else
            position[1] = nextXY[1];

        if(position[0]==targetPos[0])
            this.speed[0]=0;
        if(position[1]==targetPos[1])
            this.speed[1]=0;

        return 1;
    }

    private int checkGrounding()
    {

        // The ground is a flat plane at z = 0, so the surface distance is just charHeight.
        float surfaceDist = 0+charHeight; //This line gets the surface distance
        // Below the surface the character is pushed up onto it and vertical speed is cleared;
        // exactly on it, grounded keeps its last value.
        if(position[2]<surfaceDist)
        {
            grounded = true;
            position[2] = surfaceDist;
            speed[2] = 0;
        }
        else if(position[2]!=surfaceDist)
        {
            grounded = false;
        }

        return 1;
    }

    public boolean isReady()
    {
        if(haltWalkingCommands==false && animHalt==false && actionPoints>0)
            return true;
        else
            return false;
    }

    public boolean isDone()
    {
        // && binds tighter than ||, so a dead character is always done; otherwise done needs no
        // step or punch hold and either no points or an ended turn.
        if(haltWalkingCommands==false && animHalt==false && (actionPoints <=0 || endTurn==true) || isDead==true)
            return true;
        else
            return false;
    }

    public int walkTarget(int commandCode)
    {
        // When not ready the command is ignored and 1 is still returned.
        if(this.isReady())
        {
            turnTo(commandCode);
            // The character turns even when the move is refused. Result 1 means the square is
            // free, 3 or 1000 and above leads to a strike passed to giveStrike, and anything else
            // returns -1 without spending points.
            int result = dMap.verifyWalking(charCode, commandCode);
            if(result==1)
            {
                // Codes follow the phone keypad around 5: the top row 1-3 adds SQUARESIZE to y,
                // the bottom row 7-9 subtracts it, the left column subtracts from x and the right
                // column adds to x.
                if(commandCode==1)
                {
                    animator.activate(1);
    
                    targetPos[0] = targetPos[0]-SQUARESIZE;
                    targetPos[1] = targetPos[1]+SQUARESIZE;
                }
                else if(commandCode==2)
                {
                    animator.activate(1);
    
                    targetPos[1] = targetPos[1]+SQUARESIZE;
                }
                else if(commandCode==3)
                {
                    animator.activate(1);
    
                    targetPos[0] = targetPos[0]+SQUARESIZE;
                    targetPos[1] = targetPos[1]+SQUARESIZE;
                }
                else if(commandCode==4)
                {
                    animator.activate(1);
    
                    targetPos[0] = targetPos[0]-SQUARESIZE;
                }
                else if(commandCode==6)
                {
                    animator.activate(1);
    
                    targetPos[0] = targetPos[0]+SQUARESIZE;
                }
                else if(commandCode==7)
                {
                    animator.activate(1);
    
                    targetPos[0] = targetPos[0]-SQUARESIZE;
                    targetPos[1] = targetPos[1]-SQUARESIZE;
                }
                else if(commandCode==8)
                {
                    animator.activate(1);
    
                    targetPos[1] = targetPos[1]-SQUARESIZE;
                }
                else if(commandCode==9)
                {
                    animator.activate(1);
    
                    targetPos[0] = targetPos[0]+SQUARESIZE;
                    targetPos[1] = targetPos[1]-SQUARESIZE;
                }
                // goTarget clears the step lock once x and y both reach the target; a walk costs
                // 100 minus a tenth of base vitality, 98 at vitality 20.
                this.haltWalkingCommands = true;
                actionPoints-=walkSpentPoints();
            }
            else if(result>=1000 || result==3)
            {
                this.punch();
                animHalt = true;
                actionPoints-=punchSpentPoints();
                // Base agility, without item modifiers, is passed along with this character's
                // damage range.
                dMap.giveStrike(result, agility, minDam(), maxDam());
            }
            else
                return -1;
        }
        return 1;
    }

    private int walkSpentPoints()
    {
        return 100-(vitality/10);
    }

    /**
     * A punch costs 100 minus a tenth of base agility, 98 at agility 20.
     */
    private int punchSpentPoints()
    {
        return 100-(agility/10);
    }

    public void newTurn()
    {
        if(!isDead)
        {
            endTurn = false;
            actionPoints+=100;
        }
        // Unspent points carry over, capped at 200, which covers two 98-point actions.
        if(actionPoints>200)
            actionPoints=200;
    }

    /**
     * Faces the mesh along the walk direction by rotating about the z axis: 2 is 0 degrees, 8 is
     * 180, 4 and 6 are +90 and -90, and the diagonals sit 45 degrees between them.
     */
    private int turnTo(int commandCode)
    {
        if(commandCode==1)
            charMesh.setOrientation(45, 0, 0, 1);
        else if(commandCode==2)
            charMesh.setOrientation(0, 0, 0, 1);
        else if(commandCode==3)
            charMesh.setOrientation(-45, 0, 0, 1);
        else if(commandCode==4)
            charMesh.setOrientation(90, 0, 0, 1);
        else if(commandCode==6)
            charMesh.setOrientation(-90, 0, 0, 1);
        else if(commandCode==7)
            charMesh.setOrientation(135, 0, 0, 1);
        else if(commandCode==8)
            charMesh.setOrientation(180, 0, 0, 1);
        else if(commandCode==9)
            charMesh.setOrientation(-135, 0, 0, 1);

        return 1;
    }

    /**
     * Only the y speed is cleared; x motion and targetPos are left as they are.
     */
    public int stop()
    {
        animator.deactivate(1);
        speed[1]=0;
        return 1;
    }

    /**
     * Starts action 0 at the last update time, the same action update checks when lifting
     * animHalt.
     */
    public int punch()
    {
        animator.activate(0, lastWorldTime);

        return 1;
    }


    public int command(int currentKey)
    {
        // Only keypad digits 1 to 9 other than 5 are walk commands; any other key is ignored with
        // result 1.
        if(currentKey<=9 && currentKey>=1 && currentKey!=5)
            return walkTarget(currentKey);
        return 1;
    }

    public int takeStrike(int attack, int minDamage, int maxDamage)
    {
        // Hit chance in percent is attack minus defense clamped to 1..48, plus 50, so 51 to 98:
        // attack 20 against defense 3 gives 67, hitting when nextInt(100) returns 0 to 66.
        int distance = attack-this.defense();

        if(distance<1)
            distance = 1;
        else if(distance>48)
            distance = 48;

        distance+=50;

        Random random = new Random();
        random.setSeed(System.currentTimeMillis());
        if(distance > random.nextInt(100))
        {
            random.setSeed(System.currentTimeMillis());
            System.out.println(minDamage+" -- "+maxDamage);
            // Damage is uniform in [minDamage, maxDamage] and applied only when both bounds are
            // positive; bounds 3 and 4 take 3 or 4 life.
            if(maxDamage>0 && minDamage>0)
                this.life-=random.nextInt(maxDamage-minDamage+1)+minDamage;
        }

        System.out.println("char: "+this.charCode+" life: "+this.life);

        // Reaching zero life marks death, clears points and picks a random tilt axis; the return
        // value is the experience the striker earns, 0 when the character survives.
        if(this.life<=0)
        {
            this.isDead=true;
            this.actionPoints=0;
            dyingAngle[0] = random.nextFloat()-random.nextFloat();
            dyingAngle[1] = random.nextFloat()-random.nextFloat();

            return this.expWorth;
        }
        else
            return 0;
    }

    public void takeExp(int expWorth)
    {
        // Experience is cumulative and never reduced; each threshold crossed raises level and
        // grants 5 distribution points.
        experience+=expWorth;

        while(experience>=expNext)
        {
            // The next threshold grows by its own value plus a quarter with integer division: 100
            // becomes 225, then 506.
            expNext+=expNext/4+expNext;
            distribPoints+=5;
            level++;
        }
    }

    public void drawLife(Graphics g, int height, int width)
    {
        // A zero maxLife is replaced by 1 so the ratio stays finite.
        float percLife = (float)life/(maxLife()==0?1:maxLife());

        // Bars are a third of the screen wide: charCode 3 draws at the left edge and any other at
        // 2*(width/3)-2, so at width 240 the bar is 80 pixels and starts at 158.
        int barX = (charCode==3?0:(2*(width/3))-2);
        g.setColor(0xFF0000);
        g.fillRect(barX, (height-12), (int)((width/3)*percLife), 10);
        g.setColor(0x88FFFF);
        g.drawRect(barX, (height-12), ((width/3)), 10);
        if(distribPoints>0 && charCode==3)
        {
            g.setColor(0xF2FF00);
            g.drawString("Lv Up",(width/3)+2, (height-12), Graphics.TOP | Graphics.LEFT);
        }
    }

    public void upgradeAttr(int attrNum)
    {
        // Spends one distribution point on strength, agility, mana or vitality for attrNum 0 to 3;
        // other numbers, or no points left, change nothing.
        if(distribPoints>0 && attrNum>=0 && attrNum<4)
        {
            distribPoints--;
            if(attrNum==0)
                strength++;
            else if(attrNum==1)
                agility++;
            else if(attrNum==2)
                mana++;
            else if(attrNum==3)
            {
                vitality++;
                // Each vitality point is worth 10 maxLife, so current life rises with it.
                life+=10;
            }
        }
    }

    /**
     * Inserts keeping Items ascending by itemClass, then type, rank and level; the scan moves past
     * every entry less than or equal to item, so a new item goes after its equals. This relies on
     * Items already being sorted.
     */
    public void giveItem(Item item)
    {
        int i;
        for(i=0;i<Items.size() && (item.itemClass>((Item)Items.elementAt(i)).itemClass || (item.itemClass>=((Item)Items.elementAt(i)).itemClass && (item.type>((Item)Items.elementAt(i)).type || (item.type>=((Item)Items.elementAt(i)).type && (item.rank>((Item)Items.elementAt(i)).rank || (item.rank>=((Item)Items.elementAt(i)).rank && (item.level>((Item)Items.elementAt(i)).level || item.level>=((Item)Items.elementAt(i)).level)))))));i++);

        if(i>=Items.size())
        {
            Items.addElement(item);
        }
        else
            Items.insertElementAt(item, i);
    }

    /**
     * Entries 0 to 5 are the equipment slots, showing the item name or the slot label when empty,
     * and inventory names follow from index 6; getItem uses the same numbering.
     */
    public String[] listItems()
    {
        String[] selItems = new String[Items.size()+equipedItems.length];

        for(int i=0;i<equipedItems.length;i++)
        {
            if(equipedItems[i]!=null)
                selItems[i] = equipedItems[i].name;
            else
            {
                if(i==0)
                    selItems[i] = "Right hand";
                else if(i==1)
                    selItems[i] = "Left hand";
                else if(i==2)
                    selItems[i] = "Body";
                else if(i==3)
                    selItems[i] = "Head";
                else if(i==4)
                    selItems[i] = "Accessory 1";
                else if(i==5)
                    selItems[i] = "Accessory 2";
            }
        }

        for(int i=0;i<Items.size();i++)
        {
            selItems[i+equipedItems.length] = ((Item)Items.elementAt(i)).name;
        }

        return selItems;
    }

    /**
     * itemSlot indexes Items alone, without the 6-slot offset used by listItems and getItem.
     */
    public void useItem(int itemSlot)
    {
        Item item = (Item)Items.elementAt(itemSlot);
        // Class 0 is consumed to heal, capped at maxLife with the current equipment.
        if(item.itemClass==0)
        {
            life+=item.life;
            if(life>this.maxLife())
                life = this.maxLife();
            Items.removeElement(item);
        }
        else if(item.itemClass>=1 && item.itemClass<=4)
        {
            // Classes 1 to 4 map to slots 0 to 3; an item already there goes back into the
            // inventory through giveItem so the list stays sorted.
            int equipSlot = item.itemClass-1;

            if(equipedItems[equipSlot]!=null)
                this.giveItem(equipedItems[equipSlot]);

            equipedItems[equipSlot] = item;
            Items.removeElement(item);
        }
        else
        {
            // Any other class is an accessory, and successive accessories fill slots 4 and 5
            // alternately.
            if(equipedItems[this.accessorySlot]!=null)
                this.giveItem(equipedItems[this.accessorySlot]);
            equipedItems[this.accessorySlot] = item;
            Items.removeElement(item);
            this.accessorySlot = this.accessorySlot==4?5:4;
        }
    }

    /**
     * itemSlot is an equipment index 0 to 5; the removed item is returned to the sorted inventory.
     */
    public void unequipItem(int itemSlot)
    {
        if(equipedItems[itemSlot]!=null)
        {
            this.giveItem(equipedItems[itemSlot]);
            equipedItems[itemSlot] = null;
        }
    }

    public Item getItem(int itemNum)
    {
        if(itemNum>5)
        {
            return (Item)Items.elementAt(itemNum-6);
        }
        else
            return equipedItems[itemNum];
    }

    /**
     * itemNum indexes Items directly; the item is handed to the map with this character's code and
     * removed from the inventory.
     */
    public void dropItem(int itemNum)
    {
        Item item = (Item)Items.elementAt(itemNum);
        this.dMap.dropItem(item, this.charCode);
        Items.removeElement(item);
    }

}
