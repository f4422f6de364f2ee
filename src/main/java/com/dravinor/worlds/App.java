/*
 * Keeps the app-wide Room database, opened in onCreate under the name worlds_database, and a
 * RepositoryImpl built on first request; MultiDex is installed as soon as the base context is
 * attached.
 */
package com.dravinor.worlds;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.room.Room;

import app.zendedor.RepositoryImpl;

import com.dravinor.worlds.data.database.AppDatabase;

public class App extends Application {

    public RepositoryImpl repository;
    public AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        database = Room.databaseBuilder(this, AppDatabase.class, "worlds_database").build();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Builds the repository from this and database on first call, so onCreate must already have
     * run; later calls return the same instance.
     */
    public RepositoryImpl getRepository() {
        return repository != null ? repository :
                (repository = new RepositoryImpl(this, database));
    }

}
