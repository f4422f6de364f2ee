/*
 * Reads the stored worlds through getAll off the main thread, then hands that list to the callback
 * on the main thread. Build it with a database and a callback, then execute it.
 */
package app.worlds.load.tasks;

import android.os.AsyncTask;

import app.data.dao.WorldDaoImpl;
import app.data.entity.World;

import com.dravinor.worlds.data.database.AppDatabase;

import java.util.List;

public class WorldListTask extends AsyncTask<Void, Void, List<World>> {

    public interface Callback {
        void onLoaded(List<World> worlds);
    }

    public Callback callback;
    public AppDatabase database;

    public WorldListTask(AppDatabase database, Callback callback) {
        this.database = database;
        this.callback = callback;
    }

    @Override
    public List<World> doInBackground(Void... voids) {
        // Requires worldDao() to return a WorldDaoImpl; any other implementation throws
        // ClassCastException here.
        WorldDaoImpl worldDao = (WorldDaoImpl) database.worldDao();
        return worldDao.getAll();
    }

    @Override
    public void onPostExecute(List<World> worlds) {
        super.onPostExecute(worlds);
        // Passes on exactly what getAll returned; a null callback throws NullPointerException on
        // the main thread.
        callback.onLoaded(worlds);
    }
}
