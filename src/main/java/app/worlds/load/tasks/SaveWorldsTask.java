/*
 * Writes a list of worlds to the database on a background thread inside one transaction, then
 * calls the callback on the main thread. Build it with database, list and callback, then execute
 * it; onSaved runs only after the transaction has ended.
 */
package app.worlds.load.tasks;

import android.os.AsyncTask;

import app.data.dao.WorldDaoImpl;
import app.data.entity.World;

import com.dravinor.worlds.data.database.AppDatabase;

import java.util.List;

public class SaveWorldsTask extends AsyncTask<Void, Void, Void> {

    public interface DoneCallback {
        void onSaved();
    }

    public DoneCallback callback;
    public AppDatabase database;
    public List<World> worlds;

    public SaveWorldsTask(AppDatabase database, List<World> worlds, DoneCallback callback) {
        this.database = database;
        this.worlds = worlds;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Casts to WorldDaoImpl to reach its db and insertionAdapter directly; any other
        // implementation throws ClassCastException.
        WorldDaoImpl worldDao = (WorldDaoImpl) database.worldDao();
        // Insert all worlds in a single transaction
        worldDao.db.beginTransaction();
        try {
            worldDao.insertionAdapter.insert(worlds);
            worldDao.db.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction always closes; it commits only if
            // setTransactionSuccessful was reached, and an insert exception rolls back every row.
            worldDao.db.endTransaction();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread; a null callback throws NullPointerException here.
        callback.onSaved();
    }
}
