/*
 * Base for a tournament under one rule set, typed by its score class so that its score rows hold
 * only that rule set's scores. Header data sits beside a sorted set of players and a sorted set of
 * per-seat scores. The header data are the name, the planned counts of rounds and tables, and a
 * sorted map of dates. The getters hand out these live collections, so callers add and remove
 * entries directly. Equality, hash and ordering all go by id alone.
 */
package fr.pelsavio.mj.data.game;

import java.util.Date;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public abstract class Tournament<ScoreType extends TournamentScore<ScoreType>> implements Comparable<Tournament<ScoreType>> {

    // Id
    private final int id;

    // Header data
    private String name;
    private final int nbRounds;
    private final int nbTables;
    /**
     * Sorted by its integer key; entries are added by callers through getPlannings.
     */
    private final SortedMap<Integer, Date> plannings;

    // Players
    private final SortedSet<TournamentPlayer> tournamentPlayers;
    /**
     * Ordered by TournamentScore.compareTo, so a second score with the same tournament id, round,
     * table and seat counts as a duplicate and is not added.
     */
    private final SortedSet<ScoreType> tables;

    // Constructors
    public Tournament(int id, String name, int nbRounds, int nbTables) {
        this.id = id;
        this.name = name;
        this.nbRounds = nbRounds;
        this.nbTables = nbTables;
        plannings = new TreeMap<Integer, Date>();
        tournamentPlayers = new TreeSet<TournamentPlayer>();
        tables = new TreeSet<ScoreType>();
    }

    // Get-set
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNbRounds() {
        return nbRounds;
    }

    public int getNbTables() {
        return nbTables;
    }

    /**
     * Highest round number among stored scores, never below 1: with no scores it returns 1, with
     * rounds 1, 3 and 2 it returns 3.
     */
    public int getNbExistingRounds() {
        int nbExistingRounds = 1;
        for (ScoreType score : tables) {
            nbExistingRounds = Math.max(nbExistingRounds, score.getNumRound());
        }
        return nbExistingRounds;
    }

    public SortedMap<Integer, Date> getPlannings() {
        return plannings;
    }

    public SortedSet<TournamentPlayer> getTournamentPlayers() {
        return tournamentPlayers;
    }

    public SortedSet<ScoreType> getTables() {
        return tables;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares ids only, so tournaments of different score types with the same id are equal.
        return obj != null
                && obj instanceof Tournament
                && ((Tournament<?>) obj).id == this.id;
    }

    @Override
    public int compareTo(Tournament<ScoreType> o) {
        // Negated to sort by descending id, so tournament 7 comes before tournament 3.
        return -Integer.compare(id, o.id);
    }
}
