package fr.pelsavio.mj.data.game;

/**
 * A seat holder of one tournament. Order, equality and hash rest on the ids only, because the
 * player and the team name change while it sits in the tournament's sorted set.
 */
public class TournamentPlayer implements Comparable<TournamentPlayer> {

	private final int tournamentId;
	private final int tournamentPlayerId;
	private Player player;
	private String teamName;

	public TournamentPlayer(int tournamentId, int tournamentPlayerId, Player player, String teamName) {
		this.tournamentId = tournamentId;
		this.tournamentPlayerId = tournamentPlayerId;
		this.player = player;
		this.teamName = teamName;
	}

	public int getTournamentPlayerId() {
		return tournamentPlayerId;
	}

	/**
	 * Null when no player is linked.
	 */
	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	/**
	 * The player's first and last name, or emptyPlayer when no player is linked.
	 */
	public String getPlayerName(String emptyPlayer) {
		if (player == null) {
			return emptyPlayer;
		}
		return player.getPlayerFirstName() + " " + player.getPlayerLastName();
	}

	@Override
	public int compareTo(TournamentPlayer o) {
		final int compare = Integer.compare(tournamentId, o.tournamentId);
		return compare != 0 ? compare : Integer.compare(tournamentPlayerId, o.tournamentPlayerId);
	}

	@Override
	public int hashCode() {
		return tournamentPlayerId;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof TournamentPlayer && compareTo((TournamentPlayer) obj) == 0;
	}
}
