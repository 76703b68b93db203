/*
 * Loads seating plans from a JSON resource on first use and hands out copies of them by table
 * count. Each plan is a list of rounds, each round a list of tables and each table a list of
 * player numbers; a plan is filed under the number of tables in its first round. Both getters call
 * loadFromFile while their field is still null, so a failed load is retried on the next call, and
 * they return null while nothing has loaded.
 */
package fr.pelsavio.mj.data.plan;

import fr.pelsavio.mj.utils.ArrayReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanLoader {

	private static final String PLAN_FILE_URL = "fr/pelsavio/mj/plan/plan.json";

	/**
	 * Round count of each plan, indexed by table count minus one; 0 where the file has no plan for
	 * that count.
	 */
	private static int[] nbMaxRounds;
	/**
	 * Plans indexed by table count minus one, then round, table and seat; slots with no plan stay
	 * null.
	 */
	private static int[][][][] plans;
	
	/**
	 * Returns an element-by-element copy, so callers cannot change the cached counts; null when
	 * the resource is missing or unreadable.
	 */
	public static int[] getMaxRounds() {
		if (PlanLoader.nbMaxRounds == null) {
			PlanLoader.loadFromFile();
		}
		
		if (PlanLoader.nbMaxRounds != null) {
			int[] copyNBMaxRounds = new int[PlanLoader.nbMaxRounds.length];
			for (int roundIndex = 0; roundIndex < PlanLoader.nbMaxRounds.length; roundIndex++) {
				copyNBMaxRounds[roundIndex] = PlanLoader.nbMaxRounds[roundIndex];
			}
			return copyNBMaxRounds;
		}
		
		return null;
	}
	
	/**
	 * nbTables counts from 1, and null is returned for 0 or less, for more than the largest plan,
	 * for a table count that the file holds no plan for, or when loading failed. The result is copied three levels deep, so callers may change it
	 * freely.
	 */
	public static int[][][] getPlan(int nbTables) {
		if (PlanLoader.plans == null) {
			PlanLoader.loadFromFile();
		}
		
		if (PlanLoader.plans == null || nbTables <= 0 || nbTables > PlanLoader.plans.length
				|| PlanLoader.plans[nbTables - 1] == null) {
			return null;
		}
		
		int[][][] copyPlan;
		int[][][] planToCopy = PlanLoader.plans[nbTables - 1];
		
		copyPlan = new int[planToCopy.length][][];
		for (int roundIndex = 0; roundIndex < planToCopy.length; roundIndex++) {
			copyPlan[roundIndex] = new int[planToCopy[roundIndex].length][];
			for (int tableIndex = 0; tableIndex < planToCopy[roundIndex].length; tableIndex++) {
				copyPlan[roundIndex][tableIndex] = new int[planToCopy[roundIndex][tableIndex].length];
				for (int playerIndex = 0; playerIndex < planToCopy[roundIndex][tableIndex].length; playerIndex++) {
					copyPlan[roundIndex][tableIndex][playerIndex] = planToCopy[roundIndex][tableIndex][playerIndex];
				}
			}
		}
		
		return copyPlan;
	}
	
	private static void loadFromFile() {
		// Looked up through the system class loader, so the file must be on the application
		// classpath; a missing resource leaves both fields null.
		URL planFile = ClassLoader.getSystemResource(PLAN_FILE_URL);
		
		if (planFile != null) {
			List<?> rawPlans = null;
			try {
				InputStream is = planFile.openStream();
				rawPlans = ArrayReader.readIntegerArray(new InputStreamReader(is));
				is.close();
			} catch (Exception e) {
				// Any read or parse failure is printed and treated as no data, so both fields stay
				// null.
				e.printStackTrace();
				rawPlans = null;
			}
			if (rawPlans != null) {
				// Plans are indexed by their number of tables (size of the first round)
				Map<Integer, int[][][]> mapTablePlan = new HashMap<Integer, int[][][]>();
				int maxTables = 0;
				for (int planIndex = 0; planIndex < rawPlans.size(); planIndex++) {
					Object objectPlan = rawPlans.get(planIndex);
					// Entries that are not lists are skipped; a non-list round or table leaves a
					// null slot, and a non-Integer player leaves 0 in its seat.
					if (objectPlan instanceof List) {
						List<?> plan = (List<?>) objectPlan;
						int[][][] planArray = new int[plan.size()][][];
						for (int roundIndex = 0; roundIndex < plan.size(); roundIndex++) {
							Object objectRound = plan.get(roundIndex);
							if (objectRound instanceof List) {
								List<?> round = (List<?>) objectRound;
								int[][] roundArray = new int[round.size()][];
								planArray[roundIndex] = roundArray;
								for (int tableIndex = 0; tableIndex < round.size(); tableIndex++) {
									Object objectTable = round.get(tableIndex);
									if (objectTable instanceof List) {
										List<?> table = (List<?>) objectTable;
										int[] tableArray = new int[table.size()];
										roundArray[tableIndex] = tableArray;
										for (int playerIndex = 0; playerIndex < table.size(); playerIndex++) {
											Object objectPlayer = table.get(playerIndex);
											if (objectPlayer instanceof Integer) {
												tableArray[playerIndex] = (Integer) objectPlayer;
											}
										}
									}
								}
							}
						}
						// Keyed by the first round's table count, so a later plan with the same
						// count replaces an earlier one.
						mapTablePlan.put(planArray[0].length, planArray);
						maxTables = Math.max(maxTables, planArray[0].length);
					}
				}
				// Example: plans whose first rounds have 2 and 4 tables give arrays of length 4,
				// filled at indexes 1 and 3, with plans[0] and plans[2] null and their round
				// counts 0.
				PlanLoader.plans = new int[maxTables][][][];
				PlanLoader.nbMaxRounds = new int[maxTables];
				for (Integer nbTable : mapTablePlan.keySet()) {
					PlanLoader.plans[nbTable - 1] = mapTablePlan.get(nbTable);
					PlanLoader.nbMaxRounds[nbTable - 1] = PlanLoader.plans[nbTable - 1].length;
				}
			}
		}
	}
}
