/*
 * Score columns reported under RCR rules.
 */
package fr.pelsavio.mj.data.common;

public enum ScoreRCR {
	FINAL_SCORE,
	GAME_SCORE,
	UMA_SCORE,
	WIN, WIN_MALE, WIN_FEMALE,
	SELF_DRAW,
	DEAL_IN
}
