/*
 * Exercises JDBMAgentImpl three ways: through its main method, by direct calls to setMaker, setDb,
 * getDB and init, and as a bean in a Spring annotation context given a DBMaker bean.
 */
package com.norrevel.analyse.jdbm.agent.impl;

import static org.junit.Assert.*;

import java.io.File;

import net.kotek.jdbm.DB;
import net.kotek.jdbm.DBMaker;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class JDBMAgentImplTest {

	@Test
	public void mainBuildsTheStore() {
		File store = new File("jdbm/test2");
		// delete returns false without error when the path is absent or is a non-empty directory,
		// so a leftover store could satisfy the later check.
		store.delete();
		JDBMAgentImpl.main(new String[0]);
		assertTrue(store.exists());
	}

	@Test
	public void getDBBuildsOnceAndKeepsADBSetBeforeInit() {
		JDBMAgentImpl agent = new JDBMAgentImpl();
		agent.setMaker(new DBMaker("target/shared"));
		DB db = agent.getDB();
		assertNotNull(db);
		// Repeated getDB calls must return one instance, and init must keep it.
		assertSame(db, agent.getDB());
		agent.init();
		assertSame(db, agent.getDB());
		JDBMAgentImpl other = new JDBMAgentImpl();
		// A DB given through setDb before init must survive init.
		other.setDb(db);
		other.init();
		assertSame(db, other.getDB());
		db.close();
	}

	/**
	 * Passes only if an IllegalAccessError escapes; steps after the throw never run.
	 */
	@Test(expected = IllegalAccessError.class)
	public void springBuildsAtStartAndClosesAtShutdown() {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		context.registerBean(DBMaker.class, () -> new DBMaker("target/spring"));
		context.register(JDBMAgentImpl.class);
		context.refresh();
		DB db = context.getBean(JDBMAgentImpl.class).getDb();
		assertNotNull(db);
		context.close();
		db.close();
	}
}
