/*
 * Checks every stored seating plan for 1 to 20 tables: each has as many rounds as getMaxRounds
 * gives, each round seats players 0 to 4n − 1 once at n tables of four, and no two players share a
 * table twice.
 */
package fr.pelsavio.mj.data.plan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.stream.IntStream;
import org.junit.jupiter.api.Test;

class PlanLoaderTest {

	@Test
	void everyPlanSeatsEachPlayerOnceARoundAndNeverRepeatsAnEncounter() {
		final int[] maxRounds = PlanLoader.getMaxRounds();
		assertEquals(20, maxRounds.length);
		for (int nbTables = 1; nbTables <= maxRounds.length; nbTables++) {
			assertTrue(maxRounds[nbTables - 1] > 0, "a plan for " + nbTables + " tables");
			final int[][][] plan = PlanLoader.getPlan(nbTables);
			assertEquals(maxRounds[nbTables - 1], plan.length);
			final int nbPlayers = 4 * nbTables;
			// Records shared tables for the current plan only; both orders of a pair are marked,
			// so a repeat is caught whichever player comes first.
			final boolean[][] met = new boolean[nbPlayers][nbPlayers];
			for (int[][] round : plan) {
				assertEquals(nbTables, round.length);
				final int[] seated = Arrays.stream(round).flatMapToInt(Arrays::stream).sorted().toArray();
				assertTrue(Arrays.equals(IntStream.range(0, nbPlayers).toArray(), seated));
				for (int[] table : round) {
					assertEquals(4, table.length);
					for (int a : table) {
						for (int b : table) {
							if (a != b) {
								assertFalse(met[a][b], nbTables + " tables: " + a + " meets " + b + " twice");
								met[a][b] = true;
							}
						}
					}
				}
			}
		}
	}
}
