/*
 * Spring component that owns one JDBM database handle. At startup it builds the handle from an
 * injected DBMaker, getDB builds it on demand if it is still null, and at shutdown it is closed.
 */
package com.norrevel.analyse.jdbm.agent.impl;

import com.norrevel.analyse.jdbm.agent.JDBMAgent;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import net.kotek.jdbm.DB;
import net.kotek.jdbm.DBMaker;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class JDBMAgentImpl implements JDBMAgent {
	private static final Log log = LogFactory.getLog(JDBMAgentImpl.class);
	@Autowired
	private DBMaker maker;
	private DB db;

	/**
	 * Synchronized and null-checked, so concurrent callers build at most one DB, and a handle
	 * already supplied through setDb is kept.
	 */
	@PostConstruct
	public synchronized void init() {
		log.info("=== init DB ");
		long start = System.currentTimeMillis();
		if (this.db == null) {
			log.info("no db ,build it  ");
			this.db = this.maker.build();
			log.info("=== 11111");
		}
		log.info("init use time " + (System.currentTimeMillis() - start));
	}

	/**
	 * The container calls this at shutdown to close the handle built in init.
	 */
	@PreDestroy
	private void destroy() {
		log.info("close db start");
		this.db.close();
		log.info("close db over");
	}

	public DBMaker getMaker() {
		return maker;
	}

	public void setMaker(DBMaker maker) {
		this.maker = maker;
	}

	public DB getDb() {
		return db;
	}

	public void setDb(DB db) {
		this.db = db;
	}

	/**
	 * The null check here is unlocked, so init repeats it under the lock before building.
	 */
	@Override
	public DB getDB() {
		if (this.db == null) {
			this.init();
		}
		return this.db;
	}

	/**
	 * Runs outside the container, so the DBMaker must be set by hand before init.
	 */
	public static void main(String[] args) {
		try {
			JDBMAgentImpl agent = new JDBMAgentImpl();
			DBMaker maker = new DBMaker("jdbm/test2");
			agent.setMaker(maker);

			agent.init();
			agent.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
