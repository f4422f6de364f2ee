package app.data.dao;

/**
 * Declares no methods; the tasks cast AppDatabase.worldDao() to WorldDaoImpl.
 */
public interface WorldDao {
}
