package fr.pelsavio.mj.data.score.score;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Score for a team
 * 
 *
 */
public class ScoreTeam implements Score {

	/**
	 * List of score included in this team
	 */
	private final SortedSet<ScoreIndividual> scores;

	/**
	 * Score for this team
	 */
	private int score;

	/**
	 * Team name
	 */
	private final String teamName;

	/**
	 * Is the score up to date?
	 */
	private boolean isUpToDate;
	
	/**
	 * Constructor for a team
	 * 
	 * @param teamName<code>String</code>:
	 *            The team name
	 */
	public ScoreTeam(String teamName) {
		this.teamName = teamName;
		// Members are kept in ScoreIndividual natural order, and a member that compares equal to
		// one already present is not added.
		this.scores = new TreeSet<>();
	}

	/**
	 * Get the list of score included in this team
	 * 
	 * @return
	 */
	public Set<ScoreIndividual> getScores() {
		// This returns the live set. Adding or removing members here changes this team's hashCode
		// and equals.
		return this.scores;
	}

	/**
	 * Get the team name
	 */
	@Override
	public String getName(String emptyPlayer) {
		return this.teamName;
	}

	/**
	 * Get the score for this team
	 */
	@Override
	public int getScore() {
		return this.score;
	}

	/**
	 * Set the score
	 * 
	 * @param score
	 *            <code>int</code>:
	 *            The score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * Checks whether the score is up to date
	 * 
	 * @return <code>boolean</code>
	 *         <br> <code>true</code>
	 *         if the score is up to date,
	 *         <br> <code>false</code>
	 *         otherwise
	 */
	@Override
	public boolean isUpToDate() {
		return this.isUpToDate;
	}

	/**
	 * Set whether the score is up to date
	 * 
	 * @param isUpToDate
	 */
	public void setUpToDate(boolean isUpToDate) {
		this.isUpToDate = isUpToDate;
	}

	/**
	 * hashCode generated from the score included in this team
	 */
	@Override
	public int hashCode() {
		int hash = 1;
		// The hash depends only on the members, taken in sorted order. The team name, score and
		// up-to-date flag play no part.
		for (ScoreIndividual score : this.scores)
			hash = hash * 31 + score.hashCode();
		return hash;
	}

	/**
	 * Two team are equal if the score included in each team are equals 
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality compares only the members, so teams with different names or scores can be
		// equal.
		if (null != obj && obj instanceof ScoreTeam)
			return this.scores.equals(((ScoreTeam) obj).scores);
		else
			return false;
	}
}
