/*
 * Specializes the generic new-tournament player round-robin panel for the RCR rule set through its
 * three overridden hooks: the watermark image, the tournament object and the score record for each
 * seat. The data-access adaptor, configuration and translator go straight to the superclass. Every
 * object created here is typed by TournamentScoreRCR, matching the adaptor's type parameter.
 */
package fr.pelsavio.mj.gui.primary.newtournament.rcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentRuleSetRCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.scoretype.ScoreTypeIconLoader;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.newtournament.UITabPanelNewTournamentPlayerRoundRobin;

import java.awt.Image;

public class UITabPanelNewTournamentPlayerRoundRobinRCR extends UITabPanelNewTournamentPlayerRoundRobin<TournamentScoreRCR> {
	private static final long serialVersionUID = -3945247420103456861L;

	public UITabPanelNewTournamentPlayerRoundRobinRCR(TournamentManager<TournamentScoreRCR> dataAccessAdaptor,
			UIConfig config, UITextTranslator translator) {
		super(dataAccessAdaptor, config, translator);
	}

	@Override
	protected Image getWatermark() {
		return ScoreTypeIconLoader.getIconImageRCR();
	}

	@Override
	protected Tournament<TournamentScoreRCR> createTournament(int id, String name, int nbRounds, int nbTables) {
		// Returns a TournamentRuleSetRCR, so the new tournament carries RCR rules while its id,
		// name, round count and table count are taken as given.
		return new TournamentRuleSetRCR(id, name, nbRounds, nbTables);
	}

	@Override
	protected TournamentScoreRCR createScore(Tournament<TournamentScoreRCR> tournament, int numRound, int numTable,
			int numSeat, TournamentPlayer tournamentPlayer) {
		// One call yields one score record for one player at one seat of one table in one round.
		return new TournamentScoreRCR(tournament, numRound, numTable, numSeat, tournamentPlayer);
	}

}
