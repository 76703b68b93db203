package fr.pelsavio.mj.dataaccess;

/**
 * Interface representing the class which manages the connection/disconnection to/from the database.
 *
 */
public interface ConnectionManager {
    /**
     * Open a connection to the database.
     */
    void connect ();

    /**
     * Close the database connection.
     */
    void disconnect ();
}
