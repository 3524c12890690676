/*
 * Drives MainMenu by keys. Items entries 0-5 are equip slots and entries from 6 are the inventory;
 * Status entries 0-3 each spend one point on an attribute.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MainMenuTest {
	M3GCharacter hero = new M3GCharacter("/guyAnimTest3.m3g");
	Play play = new Play(new GameControl(hero, -1));

	/** Opens the main menu and the list at index 0 (Items) or 1 (Status). */
	void open(int list) {
		play.press(GameControl.NUMS);
		if (list == 1)
			play.press(GameControl.NUM8);
		play.press(GameControl.NUM5);
	}

	void moveTo(int entries) {
		for (int n = 0; n < entries; n++)
			play.press(GameControl.NUM8);
	}

	@Test
	public void itemsAreEquippedUsedAndDroppedAndStatusSpendsAPoint() {
		// The hero steps onto the square with a potion and a sword and picks both up.
		play.press(GameControl.NUM8);
		play.frames(5);
		play.press(GameControl.NUM5);
		moveTo(2);
		play.press(GameControl.NUM5);
		play.press(GameControl.NUM5);

		open(0);
		// Entry 7 is the second inventory entry, the sword; NUMP shows its three info lines.
		moveTo(7);
		play.press(GameControl.NUMP);
		assertTrue(play.screen.text.contains("Carlton Sword\nDamage 7-12\nDefense 0"));
		int maxDam = hero.maxDam();
		play.press(GameControl.NUM5);
		assertTrue(hero.maxDam() >= maxDam + 12);

		hero.life = 100;
		play.press(GameControl.NUM5);
		// The potion raises life from 100 to 190 and is used up, so the inventory is empty.
		assertEquals(190, hero.life);
		assertEquals(0, hero.Items.size());

		play.press(GameControl.NUM8);
		play.press(GameControl.NUM5);
		play.press(GameControl.NUM4);
		// Key 9 calls selectItem(true), which drops the selected inventory entry on the hero's
		// square, where getItemVector finds it.
		play.press(GameControl.NUM9);
		assertEquals(0, hero.Items.size());
		assertEquals("Carlton Sword", ((Item) play.game.actionMenu.dMap.getItemVector().elementAt(0)).name);

		play.press(GameControl.NUM0);
		play.press(GameControl.NUM8);
		play.press(GameControl.NUM5);
		play.press(GameControl.NUM5);
		assertEquals(21, hero.strength);
		// upgradeAttr(0) raises strength from 20 to 21 and spends one of the 20 points.
		assertEquals(19, hero.distribPoints);
		assertTrue(play.screen.text.contains("Strength 21 (21)"));
	}

	@Test
	public void anEmptySlotAndAStatusWithNoPointsLeftChangeNothing() {
		open(0);
		// Entry 0 is an empty equip slot, so unequipping it changes nothing.
		play.press(GameControl.NUM5);
		assertEquals(0, hero.Items.size());
		assertNull(hero.getItem(0));

		hero.distribPoints = 0;
		play.press(GameControl.NUM0);
		play.press(GameControl.NUM8);
		play.press(GameControl.NUM5);
		play.press(GameControl.NUM5);
		assertEquals(20, hero.strength);
	}
}
