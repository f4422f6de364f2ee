/*
 * Loads one page of news from the database on AsyncTask's background thread and hands the list to
 * the listener on the main thread in onPostExecute.
 */
package app.data.dao.task;

import android.os.AsyncTask;

import app.data.dao.NewsDaoImpl;
import app.data.entity.NewsItem;

import com.dravinor.worlds.data.database.AppDatabase;

import java.util.List;

public class LoadNewsPageTask extends AsyncTask<Void, Void, List<NewsItem>> {
    public AppDatabase database;
    public int limit;
    public int offset;
    public NewsPageListener listener;

    public LoadNewsPageTask(AppDatabase database, int limit, int offset, NewsPageListener listener) {
        this.database = database;
        this.limit = limit;
        this.offset = offset;
        this.listener = listener;
    }

    @Override
    public List<NewsItem> doInBackground(Void... voids) {
        // The cast throws ClassCastException if newsDao returns a NewsDao that is not a
        // NewsDaoImpl.
        return ((NewsDaoImpl) database.newsDao()).getPage(limit, offset);
    }

    @Override
    public void onPostExecute(List<NewsItem> newsPage) {
        super.onPostExecute(newsPage);
        // A null listener fails here, on the main thread, after the query has already run.
        listener.onLoaded(newsPage);
    }

    public interface NewsPageListener {
        void onLoaded(List<NewsItem> newsPage);
    }
}
