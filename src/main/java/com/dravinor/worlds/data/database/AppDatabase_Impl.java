/*
 * Implements AppDatabase on Room for a two-table schema, table_worlds and table_news, at version
 * 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks those tables,
 * and onOpen hands the opened database to Room. The invalidation tracker watches the same two
 * tables and clearAllTables empties them. Each DAO getter builds its implementation once against
 * this database and reuses it afterwards.
 */
package com.dravinor.worlds.data.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.data.dao.NewsDao;
import app.data.dao.NewsDaoImpl;
import app.data.dao.WorldDao;
import app.data.dao.WorldDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {

  public volatile WorldDao worldDao;

  public volatile NewsDao newsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 goes to the delegate; the identity hash passed after it must equal the one
    // createAllTables stores in room_master_table, because Room compares them when opening an
    // existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_worlds` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `image` TEXT, `description` TEXT, `world_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_news` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `title` TEXT, `date` TEXT, `content` TEXT)");
        // room_master_table keeps a single row with id 42 holding the schema hash; INSERT OR
        // REPLACE keeps it at one row if the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"70895bc764babafef4a324eb935ffda4\")");
      }

      // Nothing extra is needed on first creation because createAllTables already builds every
      // table.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      // Hands the open database to Room, which its queries and invalidation tracker then use.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      // Drops only the two entity tables; room_master_table stays, and createAllTables replaces
      // its row if it runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_worlds`");
        _db.execSQL("DROP TABLE IF EXISTS `table_news`");
      }

      // Checks after a migration that each table's columns match what the entities expect; any
      // difference in name, type, nullability or key position throws IllegalStateException showing
      // expected and found schema.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTableWorlds = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, type, not-null flag and primary-key position: _id is the only
        // non-null key column at position 1, the rest are nullable non-key columns at 0.
        _columnsTableWorlds.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTableWorlds.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTableWorlds.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsTableWorlds.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsTableWorlds.put("world_id", new TableInfo.Column("world_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableWorlds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableWorlds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableWorlds = new TableInfo("table_worlds", _columnsTableWorlds, _foreignKeysTableWorlds, _indicesTableWorlds);
        // Reads the table's real schema from the open database so it can be compared.
        final TableInfo _existingTableWorlds = TableInfo.read(_db, "table_worlds");
        if (! _infoTableWorlds.equals(_existingTableWorlds)) {
          throw new IllegalStateException("Migration didn't properly handle table_worlds(com.dravinor.worlds.data.model.World).\n"
                  + " Expected:\n" + _infoTableWorlds + "\n"
                  + " Found:\n" + _existingTableWorlds);
        }
        final HashMap<String, TableInfo.Column> _columnsTableNews = new HashMap<String, TableInfo.Column>(5);
        _columnsTableNews.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTableNews.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0));
        _columnsTableNews.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTableNews.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsTableNews.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableNews = new TableInfo("table_news", _columnsTableNews, _foreignKeysTableNews, _indicesTableNews);
        final TableInfo _existingTableNews = TableInfo.read(_db, "table_news");
        if (! _infoTableNews.equals(_existingTableNews)) {
          throw new IllegalStateException("Migration didn't properly handle table_news(com.dravinor.worlds.data.model.News).\n"
                  + " Expected:\n" + _infoTableNews + "\n"
                  + " Found:\n" + _existingTableNews);
        }
      }
    }, "70895bc764babafef4a324eb935ffda4", "c98de175c5fefd3fd039f6ce16e1e69b");
    final Context _context = config.context;
    final String _name = config.name;
    // A null context fails here with IllegalArgumentException before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configured factory is cast to the framework factory, so any other factory type throws
    // ClassCastException here.
    final SupportSQLiteOpenHelper _helper = ((FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory).create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Room watches these two tables so observers are told when their rows change.
    return new InvalidationTracker(this, "table_worlds","table_news");
  }

  @Override
  public void clearAllTables() {
    // Opens a writable database if none is open yet; rows are deleted but tables and the stored
    // hash stay.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    _db.execSQL("DELETE FROM `table_worlds`");
    _db.execSQL("DELETE FROM `table_news`");
  }

  @Override
  public WorldDao worldDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside synchronized stops two threads from each building a WorldDaoImpl.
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
    // Same once-only creation as worldDao, sharing the lock on this database object.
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
