public class M3GCharAI extends M3GCharacter {
	//This monsters location on the map.
	int[] mapPos = new int[2];
	//Keeps track of how much dmg the char does
	public int minDam;
	public int maxDam;
	private int maxLife = 0;

	//Cached order of directions to try; null forces recalculation in basic AI
	private int[] dirTried = null;
	//Next direction from the index to try
	private int dirTriedNext = 0;

	public int maxLife() { return maxLife; }
	/**
	 * Monster damage is the character's base damage plus this monster's level bonus.
	 */
	public int maxDam() { return super.maxDam() + maxDam; } //adds the base damage of the character
	public int minDam() { return super.minDam() + minDam; } //adds the base damage of the character

	public M3GCharAI(DungeonMap dMap, float[] startArea, int[] mapPos, int charCode, int level) {
		super(0, dMap, startArea, "/guyAnimTest3.m3g" ); //place holder model
		this.mapPos = mapPos;
		this.charCode = charCode;
		this.level = level;
		// Level 2 gives 30 points, which is 10 rounds of three upgrades. Level 1 gives 25, so 8
		// rounds, and the leftover point is lost to integer division.
		this.distribPoints = 5*this.level + 20;

		distributePoints();

		// Scaled after distributePoints so the upgraded values are the ones divided by 10.
		life /= 10;
		maxLife = super.maxLife()/10;

		//Base attack grows with the level
		minDam = 5 + (level * 3);
		maxDam = 10 + (level * 4);
		// Each level adds a quarter using integer division, e.g. 100 becomes 125, then 156.
		for(int i = 0; i < level; i++)
			expWorth += (expWorth / 4);
	}

	public void distributePoints() {
		//Keep a balance of stats.
		for(int i = distribPoints/3; i > 0; i--) {
			upgradeAttr(0);
			upgradeAttr(1);
			upgradeAttr(3);
		}
	}

	//Update the character with general stuff,
	//then add AI stuff
	public int update(int systemTime, int[] monsterPos, int[] heroPos) {
		super.update(systemTime);

		basicAI(monsterPos, heroPos);
		return 1;
	}

	public void newTurn() {
		super.newTurn();
		// Clearing the cached order makes the next basicAI build it again from the current
		// positions.
		this.dirTried = null;
	}

	//Generic AI. chase after player when close.
	private void basicAI(int[] monsterPos, int[] heroPos) {
		//Only calc if hero is close in zone
		if(Math.abs(heroPos[0] - monsterPos[0]) <= 3 && Math.abs(heroPos[1] - monsterPos[1]) <= 3) {
		
		// The signs of the x and y differences pick one of eight orders. The first entry is the
		// direct step and the rest are fallbacks.
		if(this.dirTried == null) {
			dirTried = new int[5];
			//Northeast
			if(heroPos[0] - monsterPos[0] > 0 && heroPos[1] - monsterPos[1] < 0) {
				dirTried[0] = 1;
				dirTried[1] = 4;
				dirTried[2] = 2;
				dirTried[3] = 7;
				dirTried[4] = 3;
			}
			//North
			else if(heroPos[0] - monsterPos[0] == 0 && heroPos[1] - monsterPos[1] < 0) {
				dirTried[0] = 2;
				dirTried[1] = 1;
				dirTried[2] = 3;
				dirTried[3] = 4;
				dirTried[4] = 6;
			}
			//northwest
			else if(heroPos[0] - monsterPos[0] < 0 && heroPos[1] - monsterPos[1] < 0) {
				dirTried[0] = 3;
				dirTried[1] = 2;
				dirTried[2] = 6;
				dirTried[3] = 1;
				dirTried[4] = 9;
			}
			//west
			else if(heroPos[0] - monsterPos[0] < 0 && heroPos[1] - monsterPos[1] == 0) {
				dirTried[0] = 6;
				dirTried[1] = 3;
				dirTried[2] = 9;
				dirTried[3] = 2;
				dirTried[4] = 8;
			}
			//Southwest
			else if(heroPos[0] - monsterPos[0] < 0 && heroPos[1] - monsterPos[1] > 0) {
				dirTried[0] = 9;
				dirTried[1] = 6;
				dirTried[2] = 8;
				dirTried[3] = 3;
				dirTried[4] = 7;
			}
			//south
			else if(heroPos[0] - monsterPos[0] == 0 && heroPos[1] - monsterPos[1] > 0) {
				dirTried[0] = 8;
				dirTried[1] = 9;
				dirTried[2] = 7;
				dirTried[3] = 6;
				dirTried[4] = 4;
			}
			//Southeast
			else if(heroPos[0] - monsterPos[0] > 0 && heroPos[1] - monsterPos[1] > 0) {
				dirTried[0] = 7;
				dirTried[1] = 8;
				dirTried[2] = 4;
				dirTried[3] = 9;
				dirTried[4] = 1;
			}
			//East
			else if(heroPos[0] - monsterPos[0] > 0 && heroPos[1] - monsterPos[1] == 0) {
				dirTried[0] = 4;
				dirTried[1] = 7;
				dirTried[2] = 1;
				dirTried[3] = 8;
				dirTried[4] = 2;
			}
		}
		// With no action points left, nothing is tried and the turn is not ended here.
		if(actionPoints > 0) {
			//For every direction to try...
			while(dirTriedNext < dirTried.length) {
				//Try to move to it and if we succeed then restart at 0
				if(command(dirTried[dirTriedNext]) != -1) {
					//Reset and follow the player on your own
					dirTriedNext = 0;
					dirTried = null;
					break;
				}
				dirTriedNext++;
			}

			// All five directions failed. The order stays cached until newTurn clears it.
			if(dirTried != null && dirTriedNext >= dirTried.length) {
				//If monsters can't move, end the turn
				dirTriedNext = 0;
				this.endTurn = true;
			}
		}

		}
		else {
			this.endTurn = true;
		}
	}
	
}
