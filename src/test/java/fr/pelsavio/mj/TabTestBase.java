package fr.pelsavio.mj;

import fr.pelsavio.mj.dataaccess.database.DataBaseManagerFactory;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tab tests on one database in a folder of the test class's, opened before its tests (a subclass's
 * own BeforeAll then adds its tournaments) and closed after them, in English.
 */
public abstract class TabTestBase {

	@TempDir
	protected static Path folder;

	protected static DataBaseManagerFactory factory;
	protected static final UIConfig config = new UIConfig();
	protected static final UITextTranslator translator = new UITextTranslator(config);

	@BeforeAll
	static void open() {
		factory = TestTournaments.open(folder);
	}

	@AfterAll
	static void close() {
		factory.getConnectionManager().disconnect();
	}
}
