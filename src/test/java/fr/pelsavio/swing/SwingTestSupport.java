package fr.pelsavio.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Finds components in a window tree, runs code on the Swing thread and answers modal dialogs from
 * the test thread.
 */
public final class SwingTestSupport {

	private SwingTestSupport() {
	}

	public static void onEdt(Runnable runnable) {
		call(() -> {
			runnable.run();
			return null;
		});
	}

	public static <T> T call(Callable<T> callable) {
		final AtomicReference<T> result = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(callable.call());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (InterruptedException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
		}
		return result.get();
	}

	public static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> predicate) {
		final List<T> found = new ArrayList<>();
		for (Component component : root.getComponents()) {
			if (type.isInstance(component) && predicate.test(type.cast(component))) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(findAll((Container) component, type, predicate));
			}
		}
		return found;
	}

	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> predicate) {
		final List<T> found = findAll(root, type, predicate);
		if (found.isEmpty()) {
			throw new AssertionError("no " + type.getSimpleName() + " found");
		}
		return found.get(0);
	}

	public static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** Starts a click on the Swing thread without waiting, for a button that opens a modal dialog. */
	public static void clickLater(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Waits for a showing modal dialog, up to ten seconds. */
	public static JDialog waitDialog() {
		final long end = System.currentTimeMillis() + 10_000;
		while (System.currentTimeMillis() < end) {
			final JDialog dialog = call(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()) {
						return (JDialog) window;
					}
				}
				return null;
			});
			if (dialog != null) {
				return dialog;
			}
			pause(50);
		}
		throw new AssertionError("no dialog shown");
	}

	/** Waits for a modal dialog, clicks its button of the given text and returns the dialog's text labels. */
	public static String answer(String buttonText) {
		final JDialog dialog = waitDialog();
		final String texts = call(() -> {
			final StringBuilder builder = new StringBuilder(dialog.getTitle());
			findAll(dialog.getContentPane(), JLabel.class, l -> l.getText() != null)
					.forEach(l -> builder.append('\n').append(l.getText()));
			findAll(dialog.getContentPane(), JTextComponent.class, t -> true)
					.forEach(t -> builder.append('\n').append(t.getText()));
			return builder.toString();
		});
		onEdt(() -> button(dialog.getContentPane(), buttonText).doClick());
		final long end = System.currentTimeMillis() + 10_000;
		while (call(dialog::isShowing) && System.currentTimeMillis() < end) {
			pause(20);
		}
		return texts;
	}

	/** Waits for the file chooser's dialog, chooses the file and approves it. */
	public static void chooseFile(File file) {
		final JDialog dialog = waitDialog();
		onEdt(() -> {
			final JFileChooser chooser = find(dialog.getContentPane(), JFileChooser.class, c -> true);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Shows a component in a frame, as the program's windows do. */
	public static JFrame show(Component component) {
		return call(() -> {
			final JFrame frame = new JFrame();
			frame.add(component);
			frame.setSize(1600, 900);
			frame.setVisible(true);
			return frame;
		});
	}

	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
