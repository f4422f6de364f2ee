/*
 * Declares the Room database that hands out the news and world DAOs.
 */
package com.dravinor.worlds.data.database;

import androidx.room.RoomDatabase;

import app.data.dao.NewsDao;
import app.data.dao.WorldDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract NewsDao newsDao();

    public abstract WorldDao worldDao();

}
