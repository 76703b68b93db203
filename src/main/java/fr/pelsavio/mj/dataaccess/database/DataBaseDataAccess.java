package fr.pelsavio.mj.dataaccess.database;

import fr.pelsavio.mj.dataaccess.database.entity.DatabasePlayer;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentMCR;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentMCRTable;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentMCRTableId;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentRCR;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentRCRTable;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentRCRTableId;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseUIConfig;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Reads and writes the entities through JPA, on an embedded H2 file database kept in the folder
 * named by the system property mj.database.dir, by default .mj-tournament-manager in the user's
 * home. One EntityManager lives from connect to disconnect, so the managers can walk the lazy
 * collections after a call returns. Each write is one transaction; a failed one is rolled back,
 * the context is cleared, and false is returned.
 */
class DataBaseDataAccess {

	private EntityManagerFactory entityManagerFactory;
	private EntityManager entityManager;

	/** One write of a transaction, run by {@link #write}. */
	private interface Write {
		void run(EntityManager entityManager);
	}

	void connect() {
		final String folder = System.getProperty("mj.database.dir",
				new File(System.getProperty("user.home"), ".mj-tournament-manager").getPath());
		final String url = "jdbc:h2:file:" + new File(folder, "mahjong").getAbsolutePath() + ";DB_CLOSE_ON_EXIT=FALSE";
		this.entityManagerFactory = Persistence.createEntityManagerFactory("mj", Map.of("javax.persistence.jdbc.url", url));
		this.entityManager = this.entityManagerFactory.createEntityManager();
	}

	void disconnect() {
		this.entityManager.close();
		this.entityManagerFactory.close();
	}

	private boolean write(final Write write) {
		try {
			this.entityManager.getTransaction().begin();
			write.run(this.entityManager);
			this.entityManager.getTransaction().commit();
			return true;
		} catch (RuntimeException e) {
			if (this.entityManager.getTransaction().isActive())
				this.entityManager.getTransaction().rollback();
			this.entityManager.clear();
			return false;
		}
	}

	/**
	 * A tournament's table set is the inverse side of the rows: after a row is written or removed,
	 * the set is changed the same way, so that the next read of the tournament shows it.
	 */
	private static boolean changeTables(final boolean written, final Runnable change) {
		if (written)
			change.run();
		return written;
	}

	/** A tournament, then its children in the order given (foreign keys first). */
	private boolean addWithChildren(final Object tournament, final Collection<?>... children) {
		return write(em -> {
			em.persist(tournament);
			for (final Collection<?> entities : children)
				entities.forEach(em::persist);
		});
	}

	/** A tournament's children in the order given (those that hold foreign keys first), then the tournament. */
	private boolean deleteWithChildren(final Object tournament, final Collection<?>... children) {
		return write(em -> {
			for (final Collection<?> entities : children)
				entities.forEach(em::remove);
			em.remove(tournament);
		});
	}

	// Configuration
	DatabaseUIConfig getUIConfig() {
		return this.entityManager.find(DatabaseUIConfig.class, DatabaseUIConfig.DEFAULT_ID);
	}

	boolean saveUIConfig(final DatabaseUIConfig config) {
		return write(em -> em.merge(config));
	}

	// Players
	List<DatabasePlayer> getAllPlayers() {
		return this.entityManager.createQuery("SELECT p FROM Player p ORDER BY p.id", DatabasePlayer.class).getResultList();
	}

	DatabasePlayer getPlayer(final int id) {
		return this.entityManager.find(DatabasePlayer.class, id);
	}

	boolean addPlayer(final DatabasePlayer player) {
		return write(em -> em.persist(player));
	}

	boolean updatePlayer(final DatabasePlayer player) {
		return write(em -> em.merge(player));
	}

	boolean deletePlayer(final DatabasePlayer player) {
		return write(em -> em.remove(player));
	}

	// MCR tournaments
	List<DatabaseTournamentMCR> getAllTournamentMCR() {
		return this.entityManager.createQuery("SELECT t FROM TournamentMCR t ORDER BY t.id", DatabaseTournamentMCR.class).getResultList();
	}

	DatabaseTournamentMCR getTournamentMCR(final int id) {
		return this.entityManager.find(DatabaseTournamentMCR.class, id);
	}

	boolean addTournamentMCR(final DatabaseTournamentMCR tournament) {
		return addWithChildren(tournament, tournament.getPlannings(), tournament.getTournamentPlayers(), tournament.getTables());
	}

	boolean updateTournamentMCR(final DatabaseTournamentMCR tournament) {
		return write(em -> em.merge(tournament));
	}

	boolean deleteTournamentMCR(final DatabaseTournamentMCR tournament) {
		return deleteWithChildren(tournament, tournament.getTables(), tournament.getTournamentPlayers(), tournament.getPlannings());
	}

	DatabaseTournamentMCRTable getTournamentMCRScore(final DatabaseTournamentMCRTableId id) {
		return this.entityManager.find(DatabaseTournamentMCRTable.class, id);
	}

	boolean addTournamentMCRScore(final DatabaseTournamentMCRTable table) {
		return changeTables(write(em -> em.persist(table)), () -> table.getTournament().getTables().add(table));
	}

	boolean updateTournamentMCRScore(final DatabaseTournamentMCRTable table) {
		return write(em -> em.merge(table));
	}

	boolean deleteTournamentMCRScore(final DatabaseTournamentMCRTable table) {
		return changeTables(write(em -> em.remove(table)), () -> table.getTournament().getTables().remove(table));
	}

	// RCR tournaments
	List<DatabaseTournamentRCR> getAllTournamentRCR() {
		return this.entityManager.createQuery("SELECT t FROM TournamentRCR t ORDER BY t.id", DatabaseTournamentRCR.class).getResultList();
	}

	DatabaseTournamentRCR getTournamentRCR(final int id) {
		return this.entityManager.find(DatabaseTournamentRCR.class, id);
	}

	boolean addTournamentRCR(final DatabaseTournamentRCR tournament) {
		return addWithChildren(tournament, tournament.getPlannings(), tournament.getTournamentPlayers(), tournament.getTables());
	}

	boolean updateTournamentRCR(final DatabaseTournamentRCR tournament) {
		return write(em -> em.merge(tournament));
	}

	boolean deleteTournamentRCR(final DatabaseTournamentRCR tournament) {
		return deleteWithChildren(tournament, tournament.getTables(), tournament.getTournamentPlayers(), tournament.getPlannings());
	}

	DatabaseTournamentRCRTable getTournamentRCRScore(final DatabaseTournamentRCRTableId id) {
		return this.entityManager.find(DatabaseTournamentRCRTable.class, id);
	}

	boolean addTournamentRCRScore(final DatabaseTournamentRCRTable table) {
		return changeTables(write(em -> em.persist(table)), () -> table.getTournament().getTables().add(table));
	}

	boolean updateTournamentRCRScore(final DatabaseTournamentRCRTable table) {
		return write(em -> em.merge(table));
	}

	boolean deleteTournamentRCRScore(final DatabaseTournamentRCRTable table) {
		return changeTables(write(em -> em.remove(table)), () -> table.getTournament().getTables().remove(table));
	}

	/**
	 * Called after a tournament is deleted: the context is cleared, so that the tournaments and
	 * their table sets that are read next come from the database as it now stands.
	 */
	boolean clearContext() {
		this.entityManager.clear();
		return true;
	}
}
