/*
 * Screen callbacks for the news list: page, loading and refresh flags, items and errors, plus
 * onLoadMore from scrolling.
 */
package app.ui.listing;

import app.ui.scroll.EndlessScrollListener;

import java.util.List;

public interface ListingView extends EndlessScrollListener.PageEndListener {

    void showPage(int page);

    void setLoading(boolean loading);

    void showItems(List<Object> items);

    void setRefreshing(boolean loading);

    void showError();
}
