package app.worlds.load.tasks;

import android.os.AsyncTask;

import app.data.dao.WorldDaoImpl;
import app.data.entity.World;

import com.dravinor.worlds.data.database.AppDatabase;

import java.util.List;

/**
 * Loads one page of worlds, at most limit from offset on, off the main thread and delivers them to
 * the callback on the main thread.
 */
public class WorldRangeTask extends AsyncTask<Void, Void, List<World>> {

    public interface Callback {
        void onRangeLoaded(List<World> worlds);
    }

    public Callback callback;
    public AppDatabase database;
    public int limit;
    public int offset;

    public WorldRangeTask(AppDatabase database, int limit, int offset, Callback callback) {
        this.database = database;
        this.limit = limit;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public List<World> doInBackground(Void... voids) {
        WorldDaoImpl worldDao = (WorldDaoImpl) database.worldDao();
        return worldDao.getPage(limit, offset);
    }

    @Override
    public void onPostExecute(List<World> worlds) {
        super.onPostExecute(worlds);
        callback.onRangeLoaded(worlds);
    }
}
