/*
 * Tournament whose score rows are TournamentScoreRCR entries.
 */
package fr.pelsavio.mj.data.game;

public class TournamentRuleSetRCR extends Tournament<TournamentScoreRCR> {

	public TournamentRuleSetRCR(int id, String name, int nbRounds, int nbTables) {
		super(id, name, nbRounds, nbTables);
	}

}
