package app.data.dao.task;

import android.os.AsyncTask;

import app.data.dao.NewsDaoImpl;
import app.data.entity.NewsItem;

import com.dravinor.worlds.data.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class SaveNewsTask extends AsyncTask<Void, Void, Void> {
    public AppDatabase database;
    public List<NewsItem> news;
    public SaveNewsListener listener;

    public SaveNewsTask(AppDatabase database, List<NewsItem> news, SaveNewsListener listener) {
        this.database = database;
        this.news = news;
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Only items whose post id is not stored yet get inserted
        List<NewsItem> savedNews = new ArrayList<>();
        // This is one lookup per item, and it only sees stored rows, so two items with the same
        // post id in this list both pass.
        for (int counter = 0; counter < news.size(); counter++){
            NewsItem currentNewsItem = news.get(counter);
            NewsItem localNewsItem = ((NewsDaoImpl) database.newsDao()).getByPostId(currentNewsItem.postId);
            if(localNewsItem == null) {
                savedNews.add(currentNewsItem);
            }
        }
        // All new items go in one transaction. If the insert throws, endTransaction rolls back and
        // none are saved.
        if(savedNews.size() > 0) {
            NewsDaoImpl newsDao = (NewsDaoImpl) database.newsDao();
            newsDao.db.beginTransaction();
            try {
                newsDao.insertionAdapter.insert(savedNews);
                newsDao.db.setTransactionSuccessful();
            } finally {
                newsDao.db.endTransaction();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Called even when no item was new.
        listener.onSaved();
    }

    public interface SaveNewsListener {
        void onSaved();
    }
}
