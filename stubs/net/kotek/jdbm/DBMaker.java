// Stand-in for JDBM's DBMaker: hands the work on to MapDB.
package net.kotek.jdbm;

import java.io.File;

public class DBMaker {
	private final File file;

	public DBMaker(String fileName) {
		this.file = new File(fileName);
	}

	public DB build() {
		this.file.getAbsoluteFile().getParentFile().mkdirs();
		return new DB(org.mapdb.DBMaker.newFileDB(this.file).make());
	}
}
