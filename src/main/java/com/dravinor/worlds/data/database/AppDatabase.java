package com.dravinor.worlds.data.database;

import a.q.e_2;

import app.data.dao.NewsDao;
import app.data.dao.WorldDao;

/**
 * Exposes one DAO per table; AppDatabase_Impl creates the instances.
 */
public abstract class AppDatabase extends e_2 {

    public abstract NewsDao newsDao();

    public abstract WorldDao worldDao();

}
