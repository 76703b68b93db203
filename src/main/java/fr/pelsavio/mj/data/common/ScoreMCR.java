/*
 * Score columns reported under MCR rules.
 */
package fr.pelsavio.mj.data.common;

public enum ScoreMCR {
	MATCH_POINT,
	TABLE_POINT,
	WIN, WIN_MALE, WIN_FEMALE,
	SELF_DRAW,
	DEAL_IN
}
