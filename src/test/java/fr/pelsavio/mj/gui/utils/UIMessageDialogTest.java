/*
 * Shows a yes/no question dialog over a frame that was never made visible and answers Yes from the
 * test thread. showOptionDialog blocks, so it runs through invokeLater and hands its result to a
 * CompletableFuture. The test waits up to ten seconds on that future.
 */
package fr.pelsavio.mj.gui.utils;

import static fr.pelsavio.swing.SwingTestSupport.answer;
import static fr.pelsavio.swing.SwingTestSupport.call;
import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class UIMessageDialogTest {

	@Test
	void isShownAndAnsweredOverAParentThatIsNotShowing() throws Exception {
		final JFrame hidden = call(JFrame::new);
		final CompletableFuture<Integer> option = new CompletableFuture<>();
		SwingUtilities.invokeLater(() -> option.complete(new UIMessageDialog(hidden, "Delete?", "Question",
				UIMessageDialog.MESSAGE_TYPE_QUESTION, UIMessageDialog.OPTIONS_TYPE_YES_NO,
				new UITextTranslator(new UIConfig())).showOptionDialog()));
		answer("Yes");
		assertEquals(UIMessageDialog.OPTION_YES, option.get(10, TimeUnit.SECONDS));
	}
}
