package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Room accessor for table_news. Every read looks columns up by name, so SELECT * does not depend
 * on column order.
 */
public final class NewsDaoImpl implements NewsDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<NewsItem> insertionAdapter;

    public NewsDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(
                roomDatabase) {
            // Bind positions are 1-based and must follow the column list in createQuery: url fills
            // post_id and description fills content.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                NewsItem news = (NewsItem) value;
                statement.bindLong(1, (long) news.id);
                if (news.url == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, news.url);
                }
                if (news.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, news.title);
                }
                if (news.date == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, news.date);
                }
                if (news.description == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, news.description);
                }
            }

            // nullif sends an id of 0 as NULL, so 0 means "no key yet" and is never stored as 0.
            // INSERT OR REPLACE overwrites a row whose key already exists.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `table_news`(`_id`,`post_id`,`title`,`date`,`content`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
    }

    public List<NewsItem> getAll() {
        // The query comes from a pool. The finally block closes the cursor and then releases the
        // query, so it is handed back even when reading throws.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM table_news", 0);
        Cursor query = this.db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("post_id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("date");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("content");
            // Sized to the row count so the list never grows while it is filled. An empty table
            // gives an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The constructor takes post_id, title, date and content in that order; _id is set
                // afterwards.
                NewsItem news = new NewsItem(
                        query.getString(columnIndexOrThrow2),
                        query.getString(columnIndexOrThrow3),
                        query.getString(columnIndexOrThrow4),
                        query.getString(columnIndexOrThrow5));
                news.id = query.getLong(columnIndexOrThrow);
                arrayList.add(
                        news);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    public List<NewsItem> getPage(int limit, int offset) {
        // Skips offset rows and returns at most limit rows. For example, limit 20 and offset 40
        // skips 40 rows and returns up to 20. In SQLite a negative limit means no upper bound.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM table_news LIMIT ? OFFSET ?", 2);
        acquire.bindLong(1, (long) limit);
        acquire.bindLong(2, (long) offset);
        Cursor query = this.db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("post_id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("date");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("content");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                NewsItem news = new NewsItem(
                        query.getString(columnIndexOrThrow2),
                        query.getString(columnIndexOrThrow3),
                        query.getString(columnIndexOrThrow4),
                        query.getString(columnIndexOrThrow5));
                news.id = query.getLong(columnIndexOrThrow);
                arrayList.add(
                        news);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    public NewsItem getByPostId(String postId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM table_news WHERE post_id = ?", 1);
        // A null postId is bound as NULL. Since post_id = NULL is never true in SQL, the method
        // then always returns null.
        if (postId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, postId);
        }
        Cursor query = this.db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("post_id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("date");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("content");
            NewsItem newsItem = null;
            // Only the first matching row is used. With no match the method returns null.
            if (query.moveToFirst()) {
                newsItem = new NewsItem(
                        query.getString(columnIndexOrThrow2),
                        query.getString(columnIndexOrThrow3),
                        query.getString(columnIndexOrThrow4),
                        query.getString(columnIndexOrThrow5));
                newsItem.id = query.getLong(columnIndexOrThrow);
            }
            return newsItem;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
