/*
 * Collects win values for one round, keeping only rows whose player record exists and has gender
 * FEMALE. Entries follow the same pattern as the plain win accessor: one per matching row, keyed
 * by player, flagged by the row's recorded state.
 */
package fr.pelsavio.mj.data.score.accessor.rcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.gender.Gender;
import fr.pelsavio.mj.data.score.score.ScoreIndividual;

import java.util.Map;
import java.util.TreeMap;

public class ScoreAccessorRCRWinFemale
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
				// The && short-circuits, so getGender is never called on a missing player record;
				// rows without a record are left out.
				if ((tournamentPlayer.getPlayer() != null) && (tournamentPlayer.getPlayer().getGender() == Gender.FEMALE))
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
