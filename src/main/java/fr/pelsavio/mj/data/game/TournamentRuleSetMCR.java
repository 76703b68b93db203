/*
 * Tournament whose score rows are TournamentScoreMCR entries.
 */
package fr.pelsavio.mj.data.game;

public class TournamentRuleSetMCR extends Tournament<TournamentScoreMCR> {

	public TournamentRuleSetMCR(int id, String name, int nbRounds, int nbTables) {
		super(id, name, nbRounds, nbTables);
	}

}
