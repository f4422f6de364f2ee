/*
 * Reads every stored news row off the main thread through AsyncTask and passes the list to the
 * listener in onPostExecute. The list is empty if the table is empty.
 */
package app.data.dao.task;

import android.os.AsyncTask;

import app.data.dao.NewsDaoImpl;
import app.data.entity.NewsItem;

import com.dravinor.worlds.data.database.AppDatabase;

import java.util.List;

public class LoadNewsTask extends AsyncTask<Void, Void, List<NewsItem>> {

    public AppDatabase database;
    public NewsLoadListener listener;

    public LoadNewsTask(AppDatabase database, NewsLoadListener listener) {
        this.database = database;
        this.listener = listener;
    }

    @Override
    public List<NewsItem> doInBackground(Void... voids) {
        // The DAO is cast to NewsDaoImpl to reach getAll, and any other NewsDao implementation
        // would throw ClassCastException.
        return ((NewsDaoImpl) database.newsDao()).getAll();
    }

    @Override
    public void onPostExecute(List<NewsItem> localNews) {
        super.onPostExecute(localNews);
        listener.onLoaded(localNews);
    }

    public interface NewsLoadListener {
        void onLoaded(List<NewsItem> localNews);
    }
}
