/*
 * Stores and reads World rows in table_worlds through Room. The insertion adapter binds a World's
 * fields into an INSERT OR REPLACE statement, and two queries return either every row or a
 * LIMIT/OFFSET page. Both queries find column positions by name and copy each cursor row into a
 * fresh World through its public fields. In a finally block they close the cursor and then release
 * the pooled query. The db and insertionAdapter fields are public, like those of the news DAO.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.World;

import java.util.ArrayList;
import java.util.List;

public final class WorldDaoImpl implements WorldDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<World> insertionAdapter;

    public WorldDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<World>(roomDatabase) {
            // Bind positions are 1-based and follow the column list in createQuery: rowId goes to
            // _id, then title, image and description, and worldId goes to world_id. Null strings
            // are bound as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement statement, World world) {
                statement.bindLong(1, world.rowId);
                if (world.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, world.title);
                }
                if (world.image == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, world.image);
                }
                if (world.description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, world.description);
                }
                if (world.worldId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, world.worldId);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns a rowId of 0 into NULL rather than storing key 0. OR REPLACE
                // overwrites a conflicting row instead of failing the insert.
                return "INSERT OR REPLACE INTO `table_worlds`(`_id`,`title`,`image`,`description`,`world_id`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
    }

    public List<World> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_worlds", 0);
        Cursor cursor = this.db.query(query);
        try {
            // Indices are looked up by name because SELECT * takes its column order from the
            // schema. getColumnIndexOrThrow throws if a column is absent.
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int imageIndex = cursor.getColumnIndexOrThrow("image");
            int descriptionIndex = cursor.getColumnIndexOrThrow("description");
            int worldIdIndex = cursor.getColumnIndexOrThrow("world_id");
            List<World> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // World is filled field by field after its no-argument constructor, with _id
                // mapped to rowId and world_id mapped to worldId.
                World world = new World();
                world.rowId = cursor.getLong(idIndex);
                world.title = cursor.getString(titleIndex);
                world.image = cursor.getString(imageIndex);
                world.description = cursor.getString(descriptionIndex);
                world.worldId = cursor.getString(worldIdIndex);
                rows.add(world);
            }
            return rows;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when reading throws.
            cursor.close();
            query.release();
        }
    }

    public List<World> getPage(int limit, int offset) {
        // Without ORDER BY, page contents follow SQLite's row order. For example, limit 10 with
        // offset 30 returns at most the 31st to 40th rows of that order, and an empty list past
        // the end.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_worlds LIMIT ? OFFSET ?", 2);
        query.bindLong(1, limit);
        query.bindLong(2, offset);
        Cursor cursor = this.db.query(query);
        try {
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int imageIndex = cursor.getColumnIndexOrThrow("image");
            int descriptionIndex = cursor.getColumnIndexOrThrow("description");
            int worldIdIndex = cursor.getColumnIndexOrThrow("world_id");
            List<World> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                World world = new World();
                world.rowId = cursor.getLong(idIndex);
                world.title = cursor.getString(titleIndex);
                world.image = cursor.getString(imageIndex);
                world.description = cursor.getString(descriptionIndex);
                world.worldId = cursor.getString(worldIdIndex);
                rows.add(world);
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
