package app.worlds.load.tasks;

import android.os.AsyncTask;

import app.data.dao.WorldDao;
import app.data.dao.WorldDaoImpl;
import app.data.entity.World;

import com.dravinor.worlds.data.database.AppDatabase;

import java.util.List;

/**
 * Loads the worlds between start and end off the main thread and delivers them to the callback on
 * the main thread.
 */
public class WorldRangeTask extends AsyncTask<Void, Void, List<World>> {

    public interface Callback {
        void onRangeLoaded(List<World> worlds);
    }

    public Callback callback;
    public AppDatabase database;
    public int start;
    public int end;

    public WorldRangeTask(AppDatabase database, int start, int end, Callback callback) {
        this.database = database;
        this.start = start;
        this.end = end;
        this.callback = callback;
    }

    @Override
    public List<World> doInBackground(Void... voids) {
        WorldDao dao = database.worldDao();
        WorldDaoImpl worldDao = (WorldDaoImpl) dao;
        // start and end reach getPage unchecked, so that method decides what they mean.
        return worldDao.getPage(start, end);
    }

    @Override
    public void onPostExecute(List<World> worlds) {
        super.onPostExecute(worlds);
        callback.onRangeLoaded(worlds);
    }
}
