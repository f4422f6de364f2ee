package com.dravinor.worlds.data.database;

import a.q.f_2;

import android.content.Context;

import app.data.dao.NewsDao;
import app.data.dao.NewsDaoImpl;
import app.data.dao.WorldDao;
import app.data.dao.WorldDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Built-in schema for table_worlds and table_news, with lazily created DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {

  public volatile WorldDao worldDao;

  public volatile NewsDao newsDao;

  @Override
  public a.s.a.c_2 a(a.q.a_2 config) {
    final f_2 _openCallback = new f_2(config, new f_2.a_2(1) {
      // IF NOT EXISTS lets this run on a file that already has the tables. The hash stored in
      // room_master_table is the same string passed as the first hash after the callback, so
      // change both together.
      @Override
      public void a(a.s.a.b_2 _db) {
        ((a.s.a.g.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `table_worlds` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `image` TEXT, `description` TEXT, `world_id` TEXT)");
        ((a.s.a.g.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `table_news` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `title` TEXT, `date` TEXT, `content` TEXT)");
        ((a.s.a.g.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((a.s.a.g.a_2) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"70895bc764babafef4a324eb935ffda4\")");
      }

      // Drops only the two data tables; room_master_table is left in place.
      @Override
      public void b(a.s.a.b_2 _db) {
        ((a.s.a.g.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `table_worlds`");
        ((a.s.a.g.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `table_news`");
      }

      // Rebuilds the expected schema and compares it with the tables on disk. Any difference
      // throws, so names, types and flags here must mirror the CREATE statements above.
      @Override
      public void c(a.s.a.b_2 _db) {
        // Capacity 5 matches the five columns of table_worlds.
        final HashMap<String, a.q.i.a_2.a_3> _columnsTableWorlds = new HashMap<String, a.q.i.a_2.a_3>(5);
        // Only _id gets true and 1: it is the single NOT NULL primary key column. Every other
        // column is nullable TEXT.
        _columnsTableWorlds.put("_id", new a.q.i.a_2.a_3("_id", "INTEGER", true, 1));
        _columnsTableWorlds.put("title", new a.q.i.a_2.a_3("title", "TEXT", false, 0));
        _columnsTableWorlds.put("image", new a.q.i.a_2.a_3("image", "TEXT", false, 0));
        _columnsTableWorlds.put("description", new a.q.i.a_2.a_3("description", "TEXT", false, 0));
        _columnsTableWorlds.put("world_id", new a.q.i.a_2.a_3("world_id", "TEXT", false, 0));
        final HashSet<a.q.i.a_2.b_2> _foreignKeysTableWorlds = new HashSet<a.q.i.a_2.b_2>(0);
        final HashSet<a.q.i.a_2.d_2> _indicesTableWorlds = new HashSet<a.q.i.a_2.d_2>(0);
        final a.q.i.a_2 _infoTableWorlds = new a.q.i.a_2("table_worlds", _columnsTableWorlds, _foreignKeysTableWorlds, _indicesTableWorlds);
        final a.q.i.a_2 _existingTableWorlds = a.q.i.a_2.a(_db, "table_worlds");
        if (! _infoTableWorlds.equals(_existingTableWorlds)) {
          throw new IllegalStateException("Migration didn't properly handle table_worlds(com.dravinor.worlds.data.model.World).\n"
                  + " Expected:\n" + _infoTableWorlds + "\n"
                  + " Found:\n" + _existingTableWorlds);
        }
        // Same check for table_news; it also has five columns.
        final HashMap<String, a.q.i.a_2.a_3> _columnsTableNews = new HashMap<String, a.q.i.a_2.a_3>(5);
        _columnsTableNews.put("_id", new a.q.i.a_2.a_3("_id", "INTEGER", true, 1));
        _columnsTableNews.put("post_id", new a.q.i.a_2.a_3("post_id", "TEXT", false, 0));
        _columnsTableNews.put("title", new a.q.i.a_2.a_3("title", "TEXT", false, 0));
        _columnsTableNews.put("date", new a.q.i.a_2.a_3("date", "TEXT", false, 0));
        _columnsTableNews.put("content", new a.q.i.a_2.a_3("content", "TEXT", false, 0));
        final HashSet<a.q.i.a_2.b_2> _foreignKeysTableNews = new HashSet<a.q.i.a_2.b_2>(0);
        final HashSet<a.q.i.a_2.d_2> _indicesTableNews = new HashSet<a.q.i.a_2.d_2>(0);
        final a.q.i.a_2 _infoTableNews = new a.q.i.a_2("table_news", _columnsTableNews, _foreignKeysTableNews, _indicesTableNews);
        final a.q.i.a_2 _existingTableNews = a.q.i.a_2.a(_db, "table_news");
        if (! _infoTableNews.equals(_existingTableNews)) {
          throw new IllegalStateException("Migration didn't properly handle table_news(com.dravinor.worlds.data.model.News).\n"
                  + " Expected:\n" + _infoTableNews + "\n"
                  + " Found:\n" + _existingTableNews);
        }
      }
    }, "70895bc764babafef4a324eb935ffda4", "c98de175c5fefd3fd039f6ce16e1e69b");
    final Context _context = config.b;
    final String _name = config.c;
    // Fails early, before any helper is built from a missing context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final a.s.a.c_2.b_2 _sqliteConfig = new a.s.a.c_2.b_2(_context, _name, _openCallback);
    final a.s.a.c_2 _helper = ((a.s.a.g.c_2) config.a).a(_sqliteConfig);
    return _helper;
  }

  @Override
  public a.q.c_2 c() {
    // Lists both tables by name; keep it in step with the CREATE statements.
    return new a.q.c_2(this, "table_worlds","table_news");
  }

  @Override
  public WorldDao worldDao() {
    // Double-checked lazy creation. The volatile field makes the unlocked read see a fully built
    // DAO, and the lock is taken only until the first instance exists.
    if (worldDao != null) {
      return worldDao;
    } else {
      synchronized(this) {
        if(worldDao == null) {
          worldDao = new WorldDaoImpl(this);
        }
        return worldDao;
      }
    }
  }

  @Override
  public NewsDao newsDao() {
    // Same pattern as worldDao: at most one NewsDaoImpl per database.
    if (newsDao != null) {
      return newsDao;
    } else {
      synchronized(this) {
        if(newsDao == null) {
          newsDao = new NewsDaoImpl(this);
        }
        return newsDao;
      }
    }
  }
}
