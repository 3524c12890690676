/*
 * Drives a GameControl through Play with key presses and 100 ms frames, checking walking,
 * striking, the end of a turn, and the action menu's stairs and pick-up entries. Each test starts
 * from a new hero and map, with the hero on square (1,1).
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GameControlTest {
	M3GCharacter hero = new M3GCharacter("/guyAnimTest3.m3g");
	Play play = new Play(new GameControl(hero, -1));
	DungeonMap map = play.game.actionMenu.dMap;

	/** The monster that starts two squares below the hero, at (1,3). */
	M3GCharAI nearMonster = (M3GCharAI) map.monsters.elementAt(1);

	@Test
	public void aKeyWalksOneSquareAWallStopsAndSpentPointsPassTheTurn() {
		float[] start = hero.getPositionXY();
		// Key 6 leads to the wall at (0,1), so the position stays put; key 4 leads to (2,1), at
		// world x -18, 9 below the start's -9.
		play.press(GameControl.NUM6);
		play.frames(5);
		assertArrayEquals(start, hero.getPositionXY(), 0);

		play.press(GameControl.NUM4);
		play.frames(5);
		assertArrayEquals(new float[] {start[0] - 9, start[1]}, hero.getPositionXY(), 0);

		play.press(GameControl.NUM8);
		assertFalse(hero.isReady());
		play.frames(30);
		assertTrue(hero.isReady());
	}

	@Test
	public void walkingIntoAMonsterStrikesAndAKillGivesExperience() {
		// With life at 0 the strike leaves the monster dead, and giveStrike passes takeStrike's
		// positive return to hero.takeExp.
		nearMonster.life = 0;
		nearMonster.expWorth = 100;
		play.press(GameControl.NUM8);
		play.frames(5);
		// The first key 8 walked the hero to (1,2); this one targets (1,3), which the monster
		// holds, so it strikes instead of moving.
		play.press(GameControl.NUM8);

		assertTrue(nearMonster.isDead);
		assertSame(nearMonster, map.lastStruck);
		assertEquals(2, hero.level);
		assertEquals(25, hero.distribPoints);
	}

	@Test
	public void aHitDealsDamageUpToTheMaximumEvenWhenItEqualsTheMinimum() {
		hero.strength = 24;
		int life = nearMonster.life;
		// A strike that leaves life unchanged is repeated, so only the first one that lands is
		// measured.
		while (nearMonster.life == life)
			nearMonster.takeStrike(hero.agility, hero.minDam(), hero.maxDam());
		assertEquals(life - 4, nearMonster.life);
	}

	@Test
	public void afterEndTurnANearMonsterStepsTowardTheHeroThenTheHeroPlaysAgain() {
		M3GCharAI farMonster = (M3GCharAI) map.monsters.elementAt(0);
		play.press(GameControl.NUM5);
		assertTrue(play.screen.text.contains("End Turn"));
		play.press(GameControl.NUM5);
		assertTrue(hero.isDone());

		play.frames(30);
		assertArrayEquals(new int[] {1, 2}, nearMonster.mapPos);
		assertArrayEquals(new int[] {7, 2}, farMonster.mapPos);
		assertFalse(hero.isDone());
	}

	@Test
	public void theActionMenuTakesTheStairsAndPicksUpBothItemsOnASquare() {
		play.press(GameControl.NUM4);
		play.frames(5);
		play.press(GameControl.NUM5);
		play.press(GameControl.NUM8);
		play.press(GameControl.NUM8);
		assertTrue(play.screen.text.contains("Go Up"));
		// Key 4 put the hero on (2,1), the stairs up.
		assertEquals(3, play.press(GameControl.NUM5));

		play.game.cleanAll();
		play = new Play(new GameControl(hero, 0));
		assertSame(hero, play.game.actionMenu.player);
		assertArrayEquals(new float[] {-9, -9}, hero.getPositionXY(), 0);

		// Square (1,2) holds two items in the level's item table, a potion and a sword.
		play.press(GameControl.NUM8);
		play.frames(5);
		play.press(GameControl.NUM5);
		play.press(GameControl.NUM8);
		play.press(GameControl.NUM8);
		play.press(GameControl.NUM5);
		play.press(GameControl.NUM5);
		assertEquals(2, hero.Items.size());
		assertEquals(0, play.game.actionMenu.dMap.getItemVector().size());
	}
}
