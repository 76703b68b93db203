/*
 * Shows the management tab for RCR tournament players by reusing the generic parent tab with RCR
 * scores and changing only the watermark image.
 */
package fr.pelsavio.mj.gui.primary.managetournamentplayer.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.scoretype.ScoreTypeIconLoader;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.managetournamentplayer.UITabPanelManageTournamentPlayer;

import java.awt.Image;

public class UITabPanelManageTournamentPlayerRCR
      extends
      UITabPanelManageTournamentPlayer<TournamentScoreRCR> {

   private static final long serialVersionUID = -4258306870842336492L;

   public UITabPanelManageTournamentPlayerRCR(
         final TournamentManager<TournamentScoreRCR> dataAccessAdaptor,
         final UIConfig config,
         final UITextTranslator translator) {
      super(dataAccessAdaptor, config, translator);
   }

   /**
    * The parent calls this to get its background image, and it returns the RCR score type icon.
    */
   @Override
   protected Image getWatermark() {
      return ScoreTypeIconLoader.getIconImageRCR();
   }

}
