/*
 * Base for one player's score at one seat of one table in one round of a tournament, shared by the
 * rule-set score classes. Position and player are fixed at construction, and only the recorded
 * flag changes here. Ordering goes by tournament id, then round, table and seat. Tournament's
 * sorted score set relies on this key.
 */
package fr.pelsavio.mj.data.game;

/**
 * The self-referencing type parameter ties each score class to tournaments of that same class.
 */
public abstract class TournamentScore<ScoreType extends TournamentScore<ScoreType>> implements Comparable<TournamentScore<ScoreType>> {

    // Position
    private final Tournament<ScoreType> tournament;
    private final int numRound;
    private final int numTable;
    private final int numSeat;

    // Player
    private final TournamentPlayer tournamentPlayer;

    // Common data
    private boolean scoreRecorded;

    // Constructors
    protected TournamentScore(Tournament<ScoreType> tournament,
            int numRound,
            int numTable,
            int numSeat,
            TournamentPlayer tournamentPlayer,
            boolean scoreRecorded) {
        // The tournament must be non-null before compareTo is used, since that method reads its
        // id.
        this.tournament = tournament;
        this.numRound = numRound;
        this.numTable = numTable;
        this.numSeat = numSeat;
        this.tournamentPlayer = tournamentPlayer;
        this.scoreRecorded = scoreRecorded;
    }

    // Get-set common
    public Tournament<ScoreType> getTournament() {
        return tournament;
    }

    public int getNumRound() {
        return numRound;
    }

    public int getNumTable() {
        return numTable;
    }

    public int getNumSeat() {
        return numSeat;
    }

    public TournamentPlayer getTournamentPlayer() {
        return tournamentPlayer;
    }

    public boolean isScoreRecorded() {
        return scoreRecorded;
    }

    public void setScoreRecorded(boolean scoreRecorded) {
        this.scoreRecorded = scoreRecorded;
    }

    @Override
    public int compareTo(TournamentScore<ScoreType> o) {
        // Example: round 2 table 1 sorts before round 2 table 3; equal on all four keys gives 0,
        // so a TreeSet keeps only one of the two.
        int result = Integer.compare(tournament.getId(), o.tournament.getId());
        if (result == 0) {
            result = Integer.compare(numRound, o.numRound);
            if (result == 0) {
                result = Integer.compare(numTable, o.numTable);
                if (result == 0) {
                    result = Integer.compare(numSeat, o.numSeat);
                }
            }
        }
        return result;
    }
}
