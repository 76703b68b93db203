package fr.pelsavio.mj.data.score.score;

/**
 * Interface used to manage score for a player and score and a team
 * 
 *
 */
public interface Score {
	/**
	 * ScoreTeam ignores emptyPlayerName and always returns its team name.
	 */
	public String getName(String emptyPlayerName);

	public int getScore();

	public boolean isUpToDate();
}
