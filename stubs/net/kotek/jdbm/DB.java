// Stand-in for JDBM's DB: hands the work on to MapDB.
package net.kotek.jdbm;

public class DB {
	private final org.mapdb.DB store;

	DB(org.mapdb.DB store) {
		this.store = store;
	}

	public void close() {
		this.store.close();
	}
}
