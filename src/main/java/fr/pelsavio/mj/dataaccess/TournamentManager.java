package fr.pelsavio.mj.dataaccess;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScore;

import java.util.List;

/**
 * Interface representing a class which manages the tournament CRUD And player CRUD. It is used because a tournament may be played in Riichi or Mahjong Competition Rules
 *
 */
public interface TournamentManager<ScoreType extends TournamentScore<ScoreType>> extends PlayerManager {

	/**
	 * Add a tournament in the database.
	 * 
	 * @param tournament
	 * @return <code>true</code> if the tournament is saved in the database, <code>false</code> otherwise
	 */
	boolean addTournament(final Tournament<ScoreType> tournament);

	/**
	 * Get all the tournaments saved in the database
	 *
	 * @return
	 */
	List<Tournament<ScoreType>> getAllTournament();

	/**
	 * Modify the data of the tournament in the database
	 * 
	 * @param tournament
	 */
	boolean updateTournament(final Tournament<ScoreType> tournament);

	/**
	 * Update a tournament score in the database
	 * 
	 * @param score
	 */
	boolean updateTournamentScore(final ScoreType score);

	/**
	 * delete the tournament from the database
	 * 
	 * @param tournament
	 */
	boolean deleteTournament(final Tournament<ScoreType> tournament);

}
