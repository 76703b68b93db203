/*
 * Shows the management tab for MCR tournament players by reusing the generic parent tab with MCR
 * scores and changing only the watermark image.
 */
package fr.pelsavio.mj.gui.primary.managetournamentplayer.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.scoretype.ScoreTypeIconLoader;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.managetournamentplayer.UITabPanelManageTournamentPlayer;

import java.awt.Image;

public class UITabPanelManageTournamentPlayerMCR
      extends
      UITabPanelManageTournamentPlayer<TournamentScoreMCR> {

   private static final long serialVersionUID = 8008203468071104413L;

   public UITabPanelManageTournamentPlayerMCR(
         final TournamentManager<TournamentScoreMCR> dataAccessAdaptor,
         final UIConfig config,
         final UITextTranslator translator) {
      super(dataAccessAdaptor, config, translator);
   }

   /**
    * The parent calls this to get its background image, and it returns the MCR score type icon.
    */
   @Override
   protected Image getWatermark() {
      return ScoreTypeIconLoader.getIconImageMCR();
   }

}
