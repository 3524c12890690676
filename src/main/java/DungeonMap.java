import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

/**
 * The grid of one level: walls and floor, the start square, the stairs, the monsters and the items
 * lying on it. Map square (x, y) stands at world position (-x*9, -y*9).
 */
public class DungeonMap
{
	/**
	 * One layout serves every level. '#' wall, '.' floor, 'S' start, 'D' stairs down, 'U' stairs up,
	 * 'M' a monster. Rows are y, columns x.
	 */
	private static final String[] LAYOUT = {
		"############",
		"#SU.#......#",
		"#...#..M...#",
		"#M.....#...#",
		"#...#..#.M.#",
		"###.#..#...#",
		"#...#......#",
		"#.M.####.###",
		"#..........D",
		"############"};

	/**
	 * The items lying on the level: x, y, itemClass, type, rank.
	 */
	private static final int[][] ITEMS = {
		{1, 2, Item.FOOD, Item.POTION, 0},
		{1, 2, Item.WEAPON, Item.SWORD, 1},
		{3, 2, Item.LEFT_HAND, Item.SHIELD, 0},
		{6, 1, Item.FOOD, Item.POTION, 1},
		{5, 6, Item.ARMOR, Item.NORMAL_ARM, 1},
		{10, 2, Item.HELMET, Item.NORMAL_HEL, 2},
		{9, 6, Item.ACCESSORY, Item.NORMAL_ACC, 0}};

	/**
	 * Square steps of the walking commands, indexed by the keypad number.
	 */
	private static final int[] STEP_X = {0, 1, 0, -1, 1, 0, -1, 1, 0, -1};
	private static final int[] STEP_Y = {0, -1, -1, -1, 0, 0, 0, 1, 1, 1};

	private World world = null;
	private Node mapMesh = null;
	private M3GCharacter hero = null;
	int[] heroPos   = new int[2];
	int[] stairDown = new int[2];
	int[] stairUp   = new int[2];
	Vector monsters = new Vector();
	Vector items    = new Vector();
	M3GCharAI lastStruck = null;

	public DungeonMap(World world, int level)
	{
		this.world = world;
		// Loaded through M3GCharacter, as Item loads its mesh.
		mapMesh = new M3GCharacter(0, this, new float[3], "/dungeon.m3g").getMesh();

		for (int y=0; y<LAYOUT.length; y++)
		{
			for (int x=0; x<LAYOUT[y].length(); x++)
			{
				char square = LAYOUT[y].charAt(x);
				if (square == 'S')
					heroPos = new int[] {x, y};
				else if (square == 'D')
					stairDown = new int[] {x, y};
				else if (square == 'U')
					stairUp = new int[] {x, y};
				else if (square == 'M')
				{
					int[] mapPos = {x, y};
					M3GCharAI monster = new M3GCharAI(this, worldPosition(mapPos), mapPos, 1000 + monsters.size(), level);
					monsters.addElement(monster);
					world.addChild(monster.getMesh());
				}
			}
		}

		for (int n=0; n<ITEMS.length; n++)
		{
			int[] mapPos = {ITEMS[n][0], ITEMS[n][1]};
			Item item = new Item(this, mapPos, worldPosition(mapPos), ITEMS[n][2], ITEMS[n][3], ITEMS[n][4], level);
			items.addElement(item);
			world.addChild(item.getMesh());
		}
	}

	private float[] worldPosition(int[] mapPos)
	{
		return new float[] {-mapPos[0]*M3GCharacter.SQUARESIZE, -mapPos[1]*M3GCharacter.SQUARESIZE, 0};
	}

	public Node getMesh()
	{
		return mapMesh;
	}

	/**
	 * The hero (3) starts on the start square.
	 */
	public float[] getCharPosition(int charCode)
	{
		return worldPosition(heroPos);
	}

	public void setCharacter(M3GCharacter hero)
	{
		this.hero = hero;
	}

	private M3GCharAI getMonster(int charCode)
	{
		for (int n=0; n<monsters.size(); n++)
		{
			M3GCharAI monster = (M3GCharAI) monsters.elementAt(n);
			if (monster.charCode == charCode)
				return monster;
		}
		return null;
	}

	/**
	 * The square of the hero (3) or of a monster, as the map keeps it.
	 */
	private int[] squareOf(int charCode)
	{
		return (charCode == 3) ? heroPos : getMonster(charCode).mapPos;
	}

	/**
	 * Returns -1 for a wall or a square off the map, 3 for the hero, a live monster's charCode, or
	 * 1 after moving the walker's square there. Items and stairs never block.
	 */
	public int verifyWalking(int charCode, int commandCode)
	{
		int[] walkerPos = squareOf(charCode);
		int x = walkerPos[0] + STEP_X[commandCode];
		int y = walkerPos[1] + STEP_Y[commandCode];

		if (y < 0 || y >= LAYOUT.length || x < 0 || x >= LAYOUT[y].length() || LAYOUT[y].charAt(x) == '#')
			return -1;
		if (x == heroPos[0] && y == heroPos[1])
			return 3;
		for (int n=0; n<monsters.size(); n++)
		{
			M3GCharAI monster = (M3GCharAI) monsters.elementAt(n);
			if (!monster.isDead && monster.mapPos[0] == x && monster.mapPos[1] == y)
				return monster.charCode;
		}
		walkerPos[0] = x;
		walkerPos[1] = y;
		return 1;
	}

	/**
	 * A monster killed by the strike gives its experience to the hero; its square is free from then
	 * on, and it stays in the world for its dying animation.
	 */
	public void giveStrike(int target, int attack, int minDam, int maxDam)
	{
		if (target == 3)
		{
			hero.takeStrike(attack, minDam, maxDam);
			return;
		}
		lastStruck = getMonster(target);
		int exp = lastStruck.takeStrike(attack, minDam, maxDam);
		if (exp > 0)
			hero.takeExp(exp);
	}

	public void newTurn()
	{
		for (int n=0; n<monsters.size(); n++)
		{
			M3GCharAI monster = (M3GCharAI) monsters.elementAt(n);
			if (!monster.isDead)
				monster.newTurn();
		}
	}

	/**
	 * Only a monster that still has its turn to play acts; the others only move their mesh.
	 */
	public void update(int time)
	{
		for (int n=0; n<monsters.size(); n++)
		{
			M3GCharAI monster = (M3GCharAI) monsters.elementAt(n);
			if (monster.isDone())
				monster.update(time);
			else
				monster.update(time, monster.mapPos, heroPos);
		}
	}

	public boolean isDone()
	{
		for (int n=0; n<monsters.size(); n++)
		{
			if (!((M3GCharAI) monsters.elementAt(n)).isDone())
				return false;
		}
		return true;
	}

	public void drawLife(Graphics g, int height, int width)
	{
		if (lastStruck != null)
			lastStruck.drawLife(g, height, width);
	}

	public Vector getItemVector()
	{
		Vector onSquare = new Vector();
		for (int n=0; n<items.size(); n++)
		{
			Item item = (Item) items.elementAt(n);
			if (item.mapPos[0] == heroPos[0] && item.mapPos[1] == heroPos[1])
				onSquare.addElement(item);
		}
		return onSquare;
	}

	public void takeItem(Item item)
	{
		items.removeElement(item);
		world.removeChild(item.getMesh());
	}

	public void dropItem(Item item, int charCode)
	{
		int[] square = squareOf(charCode);
		item.mapPos = new int[] {square[0], square[1]};
		float[] position = worldPosition(square);
		item.getMesh().setTranslation(position[0], position[1], position[2]);
		items.addElement(item);
		world.addChild(item.getMesh());
	}

	/**
	 * 1 on the stairs down, 2 on the stairs up, else 0.
	 */
	public int areThereStair()
	{
		if (heroPos[0] == stairDown[0] && heroPos[1] == stairDown[1])
			return 1;
		if (heroPos[0] == stairUp[0] && heroPos[1] == stairUp[1])
			return 2;
		return 0;
	}

	/**
	 * Sets the diffuse colour to color and the ambient colour to color2 on every submesh.
	 */
	public static void changeMeshColor(Mesh mesh, int color, int color2)
	{
		for (int i=0; i<mesh.getSubmeshCount(); i++)
		{
			Material material = mesh.getAppearance(i).getMaterial();
			material.setColor(Material.DIFFUSE, color);
			material.setColor(Material.AMBIENT, color2);
		}
	}
}
