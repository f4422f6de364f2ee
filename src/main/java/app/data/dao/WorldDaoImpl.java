package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.World;

import java.util.ArrayList;
import java.util.List;

/**
 * Room accessor for table_worlds. Columns are looked up by name, so SELECT * does not rely on
 * their order.
 */
public final class WorldDaoImpl implements WorldDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<World> insertionAdapter;

    public WorldDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(
                roomDatabase) {
            // Positions are 1-based and follow the column list in createQuery: rowId fills _id and
            // worldId fills world_id.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                World world = (World) value;
                statement.bindLong(1, (long) world.rowId);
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

            // nullif sends an id of 0 as NULL, so 0 means "no key yet". INSERT OR REPLACE
            // overwrites a row whose key already exists.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `table_worlds`(`_id`,`title`,`image`,`description`,`world_id`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
    }

    public List<World> getAll() {
        // The pooled query is released in finally after the cursor closes, so it is handed back
        // even when reading throws.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM table_worlds", 0);
        Cursor query = this.db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("image");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("description");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("world_id");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // World is filled field by field. A NULL text column reads back as a null string.
                World world = new World();
                world.rowId = query.getLong(columnIndexOrThrow);
                world.title = query.getString(columnIndexOrThrow2);
                world.image = query.getString(columnIndexOrThrow3);
                world.description = query.getString(columnIndexOrThrow4);
                world.worldId = query.getString(columnIndexOrThrow5);
                arrayList.add(
                        world);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    public List<World> getPage(int limit, int offset) {
        // For example, limit 10 and offset 30 skips 30 rows and returns up to 10. An offset past
        // the end gives an empty list, not null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM table_worlds LIMIT ? OFFSET ?", 2);
        acquire.bindLong(1, (long) limit);
        acquire.bindLong(2, (long) offset);
        Cursor query = this.db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("image");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("description");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("world_id");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                World world = new World();
                world.rowId = query.getLong(columnIndexOrThrow);
                world.title = query.getString(columnIndexOrThrow2);
                world.image = query.getString(columnIndexOrThrow3);
                world.description = query.getString(columnIndexOrThrow4);
                world.worldId = query.getString(columnIndexOrThrow5);
                arrayList.add(
                        world);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
