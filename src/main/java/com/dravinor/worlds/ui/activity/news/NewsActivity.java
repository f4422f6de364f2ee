/*
 * Shows news items in a horizontally snapping, center-zoomed strip fed page by page, using the
 * same placeholder-and-append scheme as the worlds screen. onCreate shows the progress bar, then
 * checks the repository's offline state. When offline, it shows an error and requests a page at
 * once. When online, it scrapes news and passes the result to the presenter's saveNews. onLoadMore
 * requests 20 items at the adapter's count and hands them to sortNews. The presenter is released
 * in onDestroy.
 */
package com.dravinor.worlds.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.zendedor.RepositoryImpl;
import app.data.dao.task.LoadNewsPageTask;
import app.worlds.remote.NewsScraper;
import app.ui.listing.ListingPresenter;
import app.ui.listing.ListingView;
import app.ui.listing.NewsPresenter;
import app.ui.adapter.NewsAdapter;
import app.util.AppUtils;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.App;
import com.dravinor.worlds.ui.adapter.manager.CenterZoomLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("all")
public class NewsActivity extends AppCompatActivity implements ListingView {

    /**
     * Holds a ListingPresenter. The code casts it back to reach view, host and itemCount, and to
     * call sortNews, saveNews and release.
     */
    public NewsPresenter presenter;

    /**
     * Element 0 is the placeholder Object added in onCreate, and showItems appends loaded items
     * after it.
     */
    public List<Object> newsItems;
    public GravitySnapHelper snapHelper;
    public NewsAdapter adapter;
    public ProgressBar progressBar;

    public static void start(Context context) {
        Intent starter = new Intent(context, NewsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void setLoading(boolean value) {
        adapter.showProgress = value;
    }

    /**
     * GONE frees the bar's layout space while hidden, instead of keeping an empty gap.
     */
    @Override
    public void setRefreshing(boolean value) {
        int visibility = value ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(visibility);
    }

    @Override
    public void showPage(int value) {
        snapHelper.smoothScrollToPosition(value);
    }

    /**
     * Appends the items and refreshes the adapter together, so new items show without a separate
     * notify call.
     */
    @Override
    public void showItems(List<Object> items) {
        newsItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        String message = getResources().getString(R.string.text_internet_connection_error);
        // The progress bar serves as the anchor view for the message.
        AppUtils.showMessage(this, progressBar, message);
    }

    @Override
    public void onLoadMore() {
        // The adapter count is the offset for the next 20 items. itemCount is set to the list
        // size, including the placeholder, before the request. The callback captures loadedCount,
        // so sortNews gets the offset that was asked for.
        int loadedCount = adapter.countNewsItems();
        ListingPresenter presenter = (ListingPresenter) this.presenter;
        presenter.itemCount = newsItems.size();
        LoadNewsPageTask.NewsPageListener callback = result -> presenter.sortNews(loadedCount, result);
        ((RepositoryImpl) presenter.host).loadNews(20, loadedCount, callback);
    }

    /**
     * Only defers to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar's up arrow acts as back. Returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = findViewById(R.id.activity_news_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressBar = findViewById(R.id.news_progress_bar);
        RepositoryImpl repository = ((App) getApplicationContext()).getRepository();
        presenter = new ListingPresenter(this, repository);
        newsItems = new ArrayList<>();
        // The placeholder is added before the adapter is built, so the strip starts with one item.
        newsItems.add(new Object());
        adapter = new NewsAdapter(newsItems);
        RecyclerView newsRecyclerView = findViewById(R.id.news_recycler_view);
        SimpleItemAnimator itemAnimator = ((SimpleItemAnimator) newsRecyclerView.getItemAnimator());
        // Change animations are off so updated items redraw in place. requireNonNull fails fast if
        // there is no SimpleItemAnimator.
        Objects.requireNonNull(itemAnimator).setSupportsChangeAnimations(false);
        CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(this, RecyclerView.HORIZONTAL, false);
        newsRecyclerView.setLayoutManager(layoutManager);
        newsRecyclerView.setAdapter(adapter);
        // Centers the nearest item after a scroll, and setMaxFlingDistance(10) caps how far a
        // fling can travel.
        snapHelper = new GravitySnapHelper(Gravity.CENTER);
        snapHelper.setMaxFlingDistance(10);
        snapHelper.attachToRecyclerView(newsRecyclerView);
        ListingPresenter listingPresenter = (ListingPresenter) presenter;
        // The progress bar is shown before the offline check, so both paths start with it visible.
        listingPresenter.view.setRefreshing(true);
        // Offline, showError is called and the first page of the stored news is requested directly.
        // Otherwise the news is scraped first, and the presenter continues in saveNews.
        if (((RepositoryImpl) listingPresenter.host).isOffline()) {
            listingPresenter.view.showError();
            listingPresenter.view.onLoadMore();
        } else {
            // On this path the scrape result goes to saveNews, and no page is requested from here.
            NewsScraper.Callback callback = result -> listingPresenter.saveNews(result);
            ((RepositoryImpl) listingPresenter.host).scrapeNews(callback);
        }
    }

    /**
     * The presenter is released before super.onDestroy, while the activity is still intact.
     */
    @Override
    public void onDestroy() {
        ((ListingPresenter) presenter).release();
        super.onDestroy();
    }

}
