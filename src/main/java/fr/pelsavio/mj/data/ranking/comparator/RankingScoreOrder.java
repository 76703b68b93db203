/*
 * Sort direction for one ranking criterion, carried as a sign: 1 ascending, -1 descending, 0
 * ignored.
 */
package fr.pelsavio.mj.data.ranking.comparator;

public enum RankingScoreOrder {

    ASCENDANT(1),
    IGNORE(0),
    DESCENDANT(-1),
    ;

    private final int order;

    private RankingScoreOrder(final int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

}
