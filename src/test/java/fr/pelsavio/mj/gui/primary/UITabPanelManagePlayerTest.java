/*
 * Drives the player management tab in two ways. It adds, modifies and deletes a player through the
 * tab's titled forms, and it exports, deletes, imports and updates all players through a CSV file
 * picked in a file dialog. Each test points the mj.database.dir property at its temporary folder
 * before building the factory, then shows and refreshes a new tab. The assertions check both the
 * tab's list and the stored players.
 */
package fr.pelsavio.mj.gui.primary;

import static fr.pelsavio.swing.SwingTestSupport.answer;
import static fr.pelsavio.swing.SwingTestSupport.button;
import static fr.pelsavio.swing.SwingTestSupport.call;
import static fr.pelsavio.swing.SwingTestSupport.chooseFile;
import static fr.pelsavio.swing.SwingTestSupport.clickLater;
import static fr.pelsavio.swing.SwingTestSupport.find;
import static fr.pelsavio.swing.SwingTestSupport.findAll;
import static fr.pelsavio.swing.SwingTestSupport.onEdt;
import static fr.pelsavio.swing.SwingTestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelsavio.mj.data.game.Player;
import fr.pelsavio.mj.dataaccess.PlayerManager;
import fr.pelsavio.mj.dataaccess.database.DataBaseManagerFactory;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.player.UITabPanelManagePlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UITabPanelManagePlayerTest {

	@TempDir
	Path folder;

	private DataBaseManagerFactory factory;
	private PlayerManager players;
	private UITabPanelManagePlayer tab;
	private JFrame frame;

	@BeforeEach
	void open() {
		System.setProperty("mj.database.dir", folder.toString());
		factory = new DataBaseManagerFactory();
		factory.getConnectionManager().connect();
		players = factory.getPlayerManager();
		final UIConfig config = new UIConfig();
		tab = call(() -> new UITabPanelManagePlayer(players, config, new UITextTranslator(config)));
		frame = show(tab);
		onEdt(() -> tab.refresh(false));
	}

	@AfterEach
	void close() {
		onEdt(frame::dispose);
		factory.getConnectionManager().disconnect();
	}

	private JPanel form(String title) {
		// Forms are told apart only by the title of their titled border, so renaming a form breaks
		// this lookup.
		return find(tab, JPanel.class, p -> p.getBorder() instanceof TitledBorder && title.equals(((TitledBorder) p.getBorder()).getTitle()));
	}

	/** Types a first and a last name in a form and clicks its button, then answers the result dialog. */
	private String enter(String formTitle, String firstName, String lastName, String buttonText) {
		final JPanel form = form(formTitle);
		onEdt(() -> {
			// Combo editors are excluded; in each form the first and last names are the third-last
			// and second-last of the remaining fields.
			final List<JTextField> fields = findAll(form, JTextField.class, t -> !(t.getParent() instanceof JComboBox));
			fields.get(fields.size() - 3).setText(firstName);
			fields.get(fields.size() - 2).setText(lastName);
		});
		// The click goes through clickLater because it opens a result dialog that answer then
		// closes, returning its text.
		clickLater(button(form, buttonText));
		return answer("OK");
	}

	private List<String> listed() {
		return call(() -> {
			// The player combo is told apart from the form's other combos by items holding " - ",
			// or by being empty once no player is left.
			final JComboBox<?> combo = find(form("Modify a player"), JComboBox.class, c -> c.getItemCount() == 0 || c.getItemAt(0).toString().contains(" - "));
			// Lists the combo's items as text in the order shown, each reading as first name, last
			// name and " - ".
			return IntStream.range(0, combo.getItemCount()).mapToObj(i -> combo.getItemAt(i).toString()).collect(Collectors.toList());
		});
	}

	private List<String> names() {
		// Sorted, so the check does not depend on the order in which the manager returns players.
		return players.getAllPlayers().stream().map(p -> p.getPlayerFirstName() + " " + p.getPlayerLastName()).sorted().toList();
	}

	@Test
	void addModifyAndDelete() {
		assertTrue(enter("Add a player", "Ann", "Lee", "Add").contains("The player has been added."));
		enter("Add a player", "Bob", "Ray", "Add");
		assertEquals(List.of("Ann Lee - ", "Bob Ray - "), listed());

		// An empty first name is refused, and the count below shows that nothing was stored.
		assertTrue(enter("Add a player", "", "Nobody", "Add").contains("Enter a first name and a last name."));
		assertEquals(2, players.getAllPlayers().size());

		// The first listed player, Ann, is chosen in the modify form.
		assertTrue(enter("Modify a player", "Anna", "Lee", "Modify").contains("The player has been modified."));
		// Only the chosen player changes; Bob stays as he was.
		assertEquals(List.of("Anna Lee", "Bob Ray"), names());
		// Delete acts on the player chosen in the modify form, which is Anna here.
		clickLater(button(form("Modify a player"), "Delete"));
		assertTrue(answer("OK").contains("The player has been deleted."));
		assertEquals(List.of("Bob Ray"), names());
		assertEquals(List.of("Bob Ray - "), listed());
	}

	@Test
	void exportDeleteAllImportAndUpdate() throws Exception {
		enter("Add a player", "Ann", "Lee", "Add");
		enter("Add a player", "Bob", "Ray", "Add");
		// Kept so that each imported player can be compared field by field with the one exported.
		final List<Player> before = List.copyOf(players.getAllPlayers());

		final File csv = folder.resolve("players.csv").toFile();
		clickLater(button(tab, "Export players"));
		chooseFile(csv);
		assertTrue(answer("OK").contains("The players have been exported."));

		clickLater(button(tab, "Delete all players"));
		// Deleting every player takes two confirmations before the result is shown.
		answer("Yes");
		answer("Yes");
		assertTrue(answer("OK").contains("Every player has been deleted."));
		assertEquals(List.of(), players.getAllPlayers());

		clickLater(button(tab, "Import players"));
		chooseFile(csv);
		assertTrue(answer("OK").contains("Imported 2 player(s)."));
		assertEquals(before.size(), players.getAllPlayers().size());
		for (Player player : before) {
			// Players are matched by id, so the import must keep the ids the export wrote.
			final Player read = players.getAllPlayers().stream().filter(p -> p.getId() == player.getId()).findFirst().get();
			assertEquals(player.getPlayerFirstName() + player.getPlayerLastName() + player.getGender() + player.getPlayerNationality() + player.isFrequent(),
					read.getPlayerFirstName() + read.getPlayerLastName() + read.getGender() + read.getPlayerNationality() + read.isFrequent());
		}

		// Renaming Bob in the file text lets the update be checked against the stored names.
		Files.writeString(csv.toPath(), Files.readString(csv.toPath()).replace("Bob", "Bobby"));
		clickLater(button(tab, "Update players"));
		chooseFile(csv);
		assertTrue(answer("OK").contains("Updated 2 player(s)."));
		assertEquals(List.of("Ann Lee", "Bobby Ray"), names());

		// A row that cannot be read: nothing is written.
		Files.writeString(csv.toPath(), Files.readString(csv.toPath()).replace("Bobby", "Robert").replace("FRA", "XXX"));
		// Replacing FRA with XXX leaves a nationality that cannot be read. The update then writes
		// none of the rows, not even the rename of Bobby to Robert.
		clickLater(button(tab, "Update players"));
		chooseFile(csv);
		assertTrue(answer("OK").contains("Nothing has been updated."));
		assertEquals(List.of("Ann Lee", "Bobby Ray"), names());
	}
}
