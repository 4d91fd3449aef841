/*
 * Exposes one accessor that hands callers the JDBM database handle.
 */
package com.norrevel.analyse.jdbm.agent;

import net.kotek.jdbm.DB;

public interface JDBMAgent {

	public DB getDB();
}
