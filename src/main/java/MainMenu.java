import javax.microedition.lcdui.Graphics;

/**
 * The hero's Items (equip slots 0-5, then the inventory from 6) and Status (attributes 0-3, then
 * read-only lines). The lists are rebuilt from the hero on every change and draw.
 */
public class MainMenu {
	
	Menu displayMenu = null;
	Menu firstMenu   = new Menu(new String[]{"Items", "Status"},"");
	Menu itemMenu    = new Menu(new String[]{""},"0-Back|9-Drop|#-Info");
	Menu statusMenu  = new Menu(new String[]{""},"0-Back|5-Add point");
	M3GCharacter player = null;
	boolean showInfo = false;
	
	public MainMenu(M3GCharacter player) {
	 displayMenu = firstMenu;
	 this.player = player;
	}
	
	public void drawMenuSet(Graphics g, int height, int width) {
		updateMenus();
		displayMenu.drawMenu(g, height, width);
		if (showInfo && displayMenu == itemMenu)
			drawInfo(g, height, player.getItem(itemMenu.selectItem()));
	}
	
	public void nextItem() {
		displayMenu.nextItem();
	}
	
	public void prevItem() {
		displayMenu.prevItem();
	}
	
	/**
	 * With drop false: opens Items or Status, uses or equips an inventory item, takes off an equip
	 * slot, or spends a point. With drop true: drops the selected inventory item on the hero's square.
	 */
	public void selectItem(boolean drop) {
		int itemSelected = displayMenu.selectItem();
		if (displayMenu == firstMenu)
		{
			if (!drop)
			 displayMenu = (itemSelected == 0) ? itemMenu : statusMenu;
		}
		else if (displayMenu == itemMenu)
		{
			if (itemSelected > 5 && drop)
				player.dropItem(itemSelected-6);
			else if (itemSelected > 5)
				player.useItem(itemSelected-6);
			else if (!drop)
				player.unequipItem(itemSelected);
		}
		else if (!drop)
			player.upgradeAttr(itemSelected);
		updateMenus();
	}
	
	public void goBack() {
		displayMenu = firstMenu;
		showInfo = false;
	}
	
	public void infoToggle() {
		if (displayMenu == itemMenu)
			showInfo = !showInfo;
	}
	
	private void updateMenus()
	{
		itemMenu.update(player.listItems());
		statusMenu.update(new String[]{
			"Strength "+player.strength+" ("+player.strTotal()+")",
			"Agility "+player.agility+" ("+player.agiTotal()+")",
			"Mana "+player.mana+" ("+player.manTotal()+")",
			"Vitality "+player.vitality+" ("+player.vitTotal()+")",
			"Level "+player.level,
			"Life "+player.life+"/"+player.maxLife(),
			"Exp "+player.experience+"/"+player.expNext,
			"Defense "+player.defense(),
			"Damage "+player.minDam()+"-"+player.maxDam(),
			"Points "+player.distribPoints});
	}
	
	/**
	 * Draws what the item gives above the help bar; nothing for an empty slot.
	 */
	private void drawInfo(Graphics g, int height, Item item)
	{
		if (item == null)
			return;
		String[] lines = {item.name, "Damage "+item.minDam()+"-"+item.maxDam(), "Defense "+item.defense()};
		for (int n=0; n<lines.length; n++)
		{
			int y = height-42+n*10;
			g.setColor(0x25BDB0);
			g.fillRect(0, y, 120, 10);
			g.setColor(0);
			g.drawRect(0, y, 120, 10);
			g.drawString(lines[n], 3, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
