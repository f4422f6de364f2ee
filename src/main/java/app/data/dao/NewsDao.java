package app.data.dao;

/**
 * Declares no methods; the tasks cast AppDatabase.newsDao() to NewsDaoImpl.
 */
public interface NewsDao {
}
