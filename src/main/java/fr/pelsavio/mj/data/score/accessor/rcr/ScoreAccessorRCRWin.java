/*
 * Collects each player's win value for one round from the matching RCR table rows, with no
 * filtering by player.
 */
package fr.pelsavio.mj.data.score.accessor.rcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.score.score.ScoreIndividual;

import java.util.Map;
import java.util.TreeMap;

public class ScoreAccessorRCRWin
extends ScoreAccessorRCRBase
{
	@Override
	protected Map<TournamentPlayer, ScoreIndividual> get(Tournament<TournamentScoreRCR> tournament, int round)
	{
		final Map<TournamentPlayer, ScoreIndividual> mapPlayerToScore = new TreeMap<>();

		for (TournamentScoreRCR table : tournament.getTables())
		{
			if (table.getNumRound() == round)
			{
				final TournamentPlayer tournamentPlayer = table.getTournamentPlayer();
				final ScoreIndividual score = new ScoreIndividual(tournamentPlayer);
				// The same win field the gender-filtered accessors read; this one keeps every
				// player of the round.
				score.setScore(table.getWin());
				score.setUpToDate(table.isScoreRecorded());

				mapPlayerToScore.put(tournamentPlayer, score);
			}
		}

		return mapPlayerToScore;
	}
}
