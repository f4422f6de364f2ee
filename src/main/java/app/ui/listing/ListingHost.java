/*
 * Marker interface with no members, which ListingPresenter casts to RepositoryImpl.
 */
package app.ui.listing;

public interface ListingHost {
}
