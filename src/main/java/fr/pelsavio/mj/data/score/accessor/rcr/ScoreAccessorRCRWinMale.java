/*
 * Collects win values for one round, keeping rows whose player record is missing or has gender
 * MALE, keyed by player and flagged by the row's recorded state.
 */
package fr.pelsavio.mj.data.score.accessor.rcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.gender.Gender;
import fr.pelsavio.mj.data.score.score.ScoreIndividual;

import java.util.Map;
import java.util.TreeMap;

public class ScoreAccessorRCRWinMale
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
				// Rows with no player record are kept here but dropped by the female accessor, so
				// such players appear only in this list; a record whose gender is neither MALE nor
				// FEMALE appears in neither.
				if ((tournamentPlayer.getPlayer() == null) || (tournamentPlayer.getPlayer().getGender() == Gender.MALE))
				{
					final ScoreIndividual score = new ScoreIndividual(tournamentPlayer);
					score.setScore(table.getWin());
					score.setUpToDate(table.isScoreRecorded());

					mapPlayerToScore.put(tournamentPlayer, score);
				}
			}
		}

		return mapPlayerToScore;
	}
}
