/*
 * Marker interface with no members, which the presenter casts to RepositoryImpl.
 */
package app.ui.detail;

public interface DetailHost {
}
