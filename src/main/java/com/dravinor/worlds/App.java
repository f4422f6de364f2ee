package com.dravinor.worlds;

import a.o.a_2;
import a.q.d_2;

import android.app.Application;
import android.content.Context;

import app.zendedor.RepositoryImpl;

import com.dravinor.worlds.data.database.AppDatabase;

/**
 * Holds the app-wide repository and database; other screens reach them through
 * getApplicationContext().
 */
public class App extends Application {

    public RepositoryImpl repository;
    public AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        database = (AppDatabase) d_2.a(this, AppDatabase.class, "worlds_database").a();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a_2.b(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Built on first call and reused afterwards; it reads database, which is only set once
     * onCreate has run.
     */
    public RepositoryImpl getRepository() {
        return repository != null ? repository :
                (repository = new RepositoryImpl(this, database));
    }

}
