/*
 * Reads and writes rows of table_news as NewsItem objects. A Room insertion adapter turns items
 * into INSERT OR REPLACE statements. Three queries map cursor rows back into new items by column
 * name: all rows, one LIMIT/OFFSET page, or the first row matching a post id. Each query acquires
 * a pooled RoomSQLiteQuery and runs it on the shared RoomDatabase, then closes the cursor and
 * releases the query in a finally block. Both fields are public, so SaveNewsTask can run
 * insertionAdapter.insert inside its own db transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.NewsItem;

import java.util.ArrayList;
import java.util.List;

public final class NewsDaoImpl implements NewsDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<NewsItem> insertionAdapter;

    public NewsDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<NewsItem>(roomDatabase) {
            // Bind positions are 1-based and must follow the column list in createQuery: postId
            // fills post_id and description fills content.
            @Override
            public void bind(SupportSQLiteStatement statement, NewsItem news) {
                // The id is bound even when it is 0, and nullif(?, 0) in the query turns 0 into
                // NULL instead of storing key 0. OR REPLACE means a conflicting row is overwritten
                // rather than raising an error.
                statement.bindLong(1, news.id);
                if (news.postId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, news.postId);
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

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `table_news`(`_id`,`post_id`,`title`,`date`,`content`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
    }

    public List<NewsItem> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_news", 0);
        Cursor cursor = this.db.query(query);
        try {
            // Column positions are looked up by name once, before the loop, because SELECT * takes
            // its column order from the table schema. A missing column makes getColumnIndexOrThrow
            // throw IllegalArgumentException.
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int postIdIndex = cursor.getColumnIndexOrThrow("post_id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int dateIndex = cursor.getColumnIndexOrThrow("date");
            int contentIndex = cursor.getColumnIndexOrThrow("content");
            // getCount only presizes the list, so an empty table gives an empty list, not null.
            List<NewsItem> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes postId, title, date and content in that order, and the row
                // id is assigned afterwards.
                NewsItem news = new NewsItem(
                        cursor.getString(postIdIndex),
                        cursor.getString(titleIndex),
                        cursor.getString(dateIndex),
                        cursor.getString(contentIndex));
                news.id = cursor.getLong(idIndex);
                rows.add(news);
            }
            return rows;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, whether reading
            // succeeded or threw.
            cursor.close();
            query.release();
        }
    }

    public List<NewsItem> getPage(int limit, int offset) {
        // There is no ORDER BY, so pages follow whatever order SQLite returns rows in. For
        // example, limit 20 with offset 40 skips 40 rows and returns up to the next 20, or none
        // past the end.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_news LIMIT ? OFFSET ?", 2);
        query.bindLong(1, limit);
        query.bindLong(2, offset);
        Cursor cursor = this.db.query(query);
        try {
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int postIdIndex = cursor.getColumnIndexOrThrow("post_id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int dateIndex = cursor.getColumnIndexOrThrow("date");
            int contentIndex = cursor.getColumnIndexOrThrow("content");
            List<NewsItem> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                NewsItem news = new NewsItem(
                        cursor.getString(postIdIndex),
                        cursor.getString(titleIndex),
                        cursor.getString(dateIndex),
                        cursor.getString(contentIndex));
                news.id = cursor.getLong(idIndex);
                rows.add(news);
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public NewsItem getByPostId(String postId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_news WHERE post_id = ?", 1);
        // Binding NULL makes the condition post_id = NULL, which is never true in SQL, so a null
        // postId always returns null.
        if (postId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, postId);
        }
        Cursor cursor = this.db.query(query);
        try {
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int postIdIndex = cursor.getColumnIndexOrThrow("post_id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int dateIndex = cursor.getColumnIndexOrThrow("date");
            int contentIndex = cursor.getColumnIndexOrThrow("content");
            NewsItem newsItem = null;
            // Only the first matching row is read, and other rows with the same post id are
            // ignored. No match leaves newsItem null.
            if (cursor.moveToFirst()) {
                newsItem = new NewsItem(
                        cursor.getString(postIdIndex),
                        cursor.getString(titleIndex),
                        cursor.getString(dateIndex),
                        cursor.getString(contentIndex));
                newsItem.id = cursor.getLong(idIndex);
            }
            return newsItem;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
