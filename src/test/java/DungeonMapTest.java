/*
 * Checks verifyWalking against the fixed layout: a wall or the map edge returns -1 and leaves the
 * walker's square as it was, a live monster returns its charCode, and a dead one lets the hero
 * onto its square.
 */
import static org.junit.Assert.*;

import javax.microedition.m3g.World;

import org.junit.Test;

public class DungeonMapTest {
	/**
	 * JUnit makes a new instance for each test, so each test starts from a fresh map.
	 */
	DungeonMap map = new DungeonMap(new World(), -1);

	@Test
	public void wallsAndTheMapEdgeBlockAndLeaveTheWalkerInPlace() {
		assertEquals(-1, map.verifyWalking(3, 6));
		assertArrayEquals(new int[] {1, 1}, map.heroPos);

		// Monsters are added row by row, so index 1 is the one at (1,3); command 6 moves x by -1
		// onto the wall at (0,3).
		M3GCharAI monster = (M3GCharAI) map.monsters.elementAt(1);
		assertEquals(-1, map.verifyWalking(monster.charCode, 6));
		assertArrayEquals(new int[] {1, 3}, monster.mapPos);

		map.heroPos = new int[] {11, 8};
		assertEquals(1, map.areThereStair());
		// From (11,8), command 4 gives x 12, one past the row's last column.
		assertEquals(-1, map.verifyWalking(3, 4));
		assertArrayEquals(new int[] {11, 8}, map.heroPos);
	}

	@Test
	public void onlyALiveMonsterHoldsItsSquare() {
		M3GCharAI monster = (M3GCharAI) map.monsters.elementAt(1);
		map.heroPos = new int[] {1, 2};
		assertEquals(monster.charCode, map.verifyWalking(3, 8));
		assertArrayEquals(new int[] {1, 2}, map.heroPos);

		monster.isDead = true;
		assertEquals(1, map.verifyWalking(3, 8));
		assertArrayEquals(new int[] {1, 3}, map.heroPos);
	}

	@Test
	public void aDeeperLevelsMonstersSpendAllTheirPointsAndAreWorthMore() {
		M3GCharAI monster = (M3GCharAI) new DungeonMap(new World(), 2).monsters.elementAt(0);
		assertEquals(0, monster.distribPoints);
		assertEquals(15, monster.expWorth);
	}
}
