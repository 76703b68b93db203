/*
 * Specializes the generic new-tournament player round-robin panel for the MCR rule set through its
 * three overridden hooks: the watermark image, the tournament object and the score record for each
 * seat. The data-access adaptor, configuration and translator go straight to the superclass. Every
 * object created here is typed by TournamentScoreMCR, matching the adaptor's type parameter.
 */
package fr.pelsavio.mj.gui.primary.newtournament.mcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentRuleSetMCR;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.scoretype.ScoreTypeIconLoader;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.newtournament.UITabPanelNewTournamentPlayerRoundRobin;

import java.awt.Image;

public class UITabPanelNewTournamentPlayerRoundRobinMCR extends UITabPanelNewTournamentPlayerRoundRobin<TournamentScoreMCR> {
	private static final long serialVersionUID = 8872014479501645267L;

	public UITabPanelNewTournamentPlayerRoundRobinMCR(TournamentManager<TournamentScoreMCR> dataAccessAdaptor, UIConfig config,
			UITextTranslator translator) {
		super(dataAccessAdaptor, config, translator);
	}

	@Override
	protected Image getWatermark() {
		return ScoreTypeIconLoader.getIconImageMCR();
	}

	@Override
	protected Tournament<TournamentScoreMCR> createTournament(int id, String name, int nbRounds, int nbTables) {
		// Returns a TournamentRuleSetMCR, so the new tournament carries MCR rules while its id,
		// name, round count and table count are taken as given.
		return new TournamentRuleSetMCR(id, name, nbRounds, nbTables);
	}

	@Override
	protected TournamentScoreMCR createScore(Tournament<TournamentScoreMCR> tournament, int numRound, int numTable,
			int numSeat, TournamentPlayer tournamentPlayer) {
		// One call yields one score record for one player at one seat of one table in one round.
		return new TournamentScoreMCR(tournament, numRound, numTable, numSeat, tournamentPlayer);
	}
	
}
