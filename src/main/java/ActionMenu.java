/*
 * Drives the in-turn action menu: each draw rebuilds its entries from the dungeon map as End Turn,
 * a header, one line per item in the map's item vector and an optional stair line. Selecting turns
 * the highlighted entry into a result code for the caller, and picking an item moves it from the
 * map to the player.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ActionMenu {
	
	Menu displayMenu = null;
	Menu firstMenu   = new Menu(new String[]{"End Turn", "Items on the ground:"},"");
	M3GCharacter player = null;
	DungeonMap dMap     = null;
	Vector ItemsOnPos = null;
	int stairFound = 0;
	
	public ActionMenu(M3GCharacter player, DungeonMap dMap) {
	 displayMenu = firstMenu;
	 this.player = player;
	 this.dMap = dMap;
	}
	
	public void drawMenuSet(Graphics g, int windowHeight, int windowWidth) {
		if (displayMenu != null) {
			updateFirstMenu();
			displayMenu.drawMenu(g, windowHeight, windowWidth);
		}
	} 
	public void nextItem() {
		displayMenu.nextItem();
	}
	
	public void prevItem() {
		displayMenu.prevItem();
	}
	
	/**
	 * ItemsOnPos and stairFound are set only by drawMenuSet, so it must run first. Returns 2 to
	 * close the menu, 3 or 4 for the stair, 0 to stay; e.g. with two items and stair 1, entries 2
	 * and 3 take items and entry 4 returns 4.
	 */
	public int selectItem() {
		int itemSelected = displayMenu.selectItem();
		if (displayMenu == firstMenu)
		{
			if (itemSelected == 0)
			{
				player.endTurn = true;
				return 2;
			}
			else if ((itemSelected > 1) && (itemSelected < ItemsOnPos.size()+2))
         {
				dMap.takeItem((Item)ItemsOnPos.elementAt(itemSelected-2));
				player.giveItem((Item)ItemsOnPos.elementAt(itemSelected-2));
				if (ItemsOnPos.size() == 1)
				 return 2;
				return 0;
         }
			else if (itemSelected > 1)
			{
				/*Entry after the items is the stair, if any*/
				if (stairFound == 2)
				 return 3;
				else if (stairFound == 1)
					return 4;
			}
				return 0;
		}
		else
			return 0;
	}
	
	public void goBack() {  }
	
	private void updateFirstMenu()
	{
		ItemsOnPos = dMap.getItemVector();
		stairFound = dMap.areThereStair();
		int addOn = 0;
		if (stairFound != 0)
		{
			addOn = 1;
		}
		String items[] = new String[ItemsOnPos.size()+2+addOn];
		items[0] = "End Turn";
		items[1] = "Items on the ground:";
		
		for (int n=0; n<ItemsOnPos.size(); n++)
			items[n+2] = ((Item)ItemsOnPos.elementAt(n)).name;
		if (stairFound == 1)
		 items[ItemsOnPos.size()+2] = "Go Down";
		else if (stairFound == 2)
			items[ItemsOnPos.size()+2] = "Go Up";
			
		firstMenu.update(items);
	}
}
