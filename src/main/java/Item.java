/**
 * Builds an item as an M3GCharacter given the treasure model path: inherited stats start at zero,
 * the name comes from itemRanks by rank (a rank past the table gets a fixed name), and the class
 * and type codes pick one formula. Type codes sit in their class's hundred block (SWORD 100 under
 * WEAPON 1). Potions get life 100+10*rank+10*level; swords, shields, armor, helmets and belts fill
 * damage, defense or agility, so rank 2 at level 1 gives "Plastic Sword" dealing 5+6+1=12 to
 * 10+8+2=20. Unlisted class/type pairs keep the rank name and zero stats.
 */
public class Item extends M3GCharacter {
	/*These classes have to be unique!*/
	public static final int FOOD 			= 0;
	public static final int WEAPON 		= 1;
	public static final int LEFT_HAND 	= 2;
	public static final int ARMOR			= 3;
	public static final int HELMET	 	= 4;
	public static final int ACCESSORY 	= 5;
	
	/*Can have 100 or more types for each*/
	public static final int POTION		= 0;
	public static final int SWORD       = 100;
	public static final int BOW			= 101;
	public static final int SHIELD      = 200;
	public static final int QUIVER	   = 201;
	public static final int NORMAL_ARM  = 300;
	public static final int NORMAL_HEL	= 400;
	public static final int NORMAL_ACC  = 500;

	public int[] mapPos                   	= new int[2];
	
	public String itemRanks[] = {"Paper", "Carlton","Plastic", "Glass", "Graffite","Wood" ,
											"Aluminium","Bronze","Silver","Gold","Iron","Platinum" ,
											"Diamond","Mid-clorian","God"};
	
	public int itemClass;
	public int type;
	public int rank;

	public int minDam;
	public int maxDam;
	public int defense;
	
	public int minDam() {return minDam;};
	public int maxDam() {return maxDam;};
	public int defense() {return defense;};
	
	public Item(DungeonMap dMap, int[] mapPos, float[] position, int itemClass, int type, int rank, int level)
  {
  	super(0, dMap, position, "/treasure.m3g");
  	strength = 0;
  	agility  = 0;
  	mana     = 0;
  	vitality = 0;
  	distribPoints = 0;
  	life = 0;
  	
  	if (rank > itemRanks.length-1)
  		name = "Deus-ex";
  	else
  	 name = itemRanks[rank];
  	
  	this.mapPos    = mapPos;
		
		if (itemClass == FOOD)
		{
		 if (type == POTION)
		 {
			 name = "Potion";
			 life = 100 + 10*rank + 10*level;
		 }
		}
		else if (itemClass == WEAPON)
		{
			if (type == SWORD)
			{
				name += " Sword";
				minDam = 5+rank*3+level;
				maxDam = 10+rank*4+level*2;
			}
		}
		else if (itemClass == LEFT_HAND)
		{
			if (type == SHIELD)
			{
				name += " Shield";
				defense = 3+2*rank+level;
			}
		}
		else if (itemClass == ARMOR)
		{
			if (type == NORMAL_ARM)
			{
				name += " Armor";
				defense = 10+3*rank+level;
			}
		}
		else if (itemClass == HELMET)
		{
			if (type == NORMAL_HEL)
			{
				name += " Helmet";
				defense = 1+rank+level;
			}
		}
		else if (itemClass == ACCESSORY)
		{
			if (type == NORMAL_ACC)
			{
				name += " Belt";
				agility = 1+rank+level;
			}
		}
		
		this.itemClass = itemClass;
		this.type = type;
		this.rank = rank;
		this.level = level;
  }
}
