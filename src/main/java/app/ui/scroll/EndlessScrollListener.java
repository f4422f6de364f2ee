/*
 * Calls onLoadMore when the list is scrolled near its end. After that it waits until the item
 * count grows before it can fire again.
 */
package app.ui.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.worlds.ui.adapter.manager.CenterZoomLayoutManager;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public PageEndListener listener;

    public int previousTotal = 0;

    public boolean loading = true;

    public int visibleThreshold = 1;

    public CenterZoomLayoutManager layoutManager;

    public EndlessScrollListener(CenterZoomLayoutManager layoutManager, PageEndListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Loading stays true until the total exceeds the last seen total. For example, after
        // firing at 10 items, nothing fires again until there are 11 or more.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // With 10 items, 3 of them visible and a threshold of 1, this fires once the first visible
        // position reaches 6.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {

            if (totalItemCount > 1)
                listener.onLoadMore();

            loading = true;
        }
    }

    public interface PageEndListener {
        void onLoadMore();
    }
}
