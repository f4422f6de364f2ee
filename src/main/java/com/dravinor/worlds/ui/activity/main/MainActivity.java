/*
 * Shows a horizontally snapping, center-zoomed strip of worlds that grows page by page, and
 * implements both the view interface WorldsPresenter drives and the per-item listener WorldAdapter
 * calls back. The worlds list starts with one placeholder Object. Pages are appended by showWorlds
 * and only reach the adapter through notifyDataChanged. An EndlessScrollListener holds this
 * activity, whose onLoadMore asks the repository for 20 more worlds and hands them to
 * presenter.updateWorlds. Viewing a world's ID and sharing it both require billing to report a
 * purchase; otherwise the billing screen opens. The billing holder is destroyed with the activity.
 */
package com.dravinor.worlds.ui.activity.main;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.zendedor.RepositoryImpl;
import app.listeners.LoadStateHolder;
import app.worlds.load.tasks.WorldRangeTask;
import app.data.entity.World;
import app.worlds.ui.worlds.Presenter;
import app.worlds.ui.worlds.WorldsPresenter;
import app.worlds.ui.worlds.WorldsView;
import app.ui.adapter.WorldAdapter;
import app.ui.adapter.holder.WorldViewHolder;
import app.ui.scroll.EndlessScrollListener;
import app.util.AppUtils;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.App;
import com.dravinor.worlds.ui.activity.billing.BillingActivity;
import com.dravinor.worlds.ui.activity.news.NewsActivity;
import com.dravinor.worlds.ui.activity.settings.SettingsActivity;
import com.dravinor.worlds.ui.adapter.manager.CenterZoomLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("all")
public class MainActivity extends AppCompatActivity implements WorldsView, WorldViewHolder.WorldListener {

    /**
     * Assigned a WorldsPresenter at the end of onCreate. Each use below casts it back to
     * WorldsPresenter to reach its view, model, billing and count fields.
     */
    public Presenter presenter;
    /**
     * This list is also given to the adapter. Index 0 holds the placeholder added in onCreate and
     * pages are appended after it, so size() counts the placeholder too.
     */
    public List<Object> worlds;
    public ProgressBar progressBar;
    public WorldAdapter adapter;
    public ConstraintLayout rootLayout;
    public GravitySnapHelper snapHelper;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void openSettings() {
        SettingsActivity.start(this);
    }

    /**
     * Builds a plain-text share with the world title as subject and its worldId as body. It is
     * shown through a chooser titled with the world name.
     */
    @Override
    public void showWorld(World world) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, world.title);
        share.putExtra(Intent.EXTRA_TEXT, world.worldId);
        startActivity(Intent.createChooser(share, "Share " + world.title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars, and
        // padBelowStatusBar is then applied to the main layout.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
        AppUtils.padBelowStatusBar(this, findViewById(R.id.layout_main));
        rootLayout = findViewById(R.id.layout_main);
        progressBar = findViewById(R.id.main_progress_bar);
        ImageButton settingsButton = findViewById(R.id.main_btn_settings);
        // Goes through the presenter's view.
        settingsButton.setOnClickListener(view -> ((WorldsPresenter) presenter).view.openSettings());
        ImageButton newsButton = findViewById(R.id.main_btn_news);
        newsButton.setOnClickListener(view -> ((WorldsPresenter) presenter).view.openNews());
        // The placeholder goes in before the adapter is built, so the strip has one item from the
        // start.
        worlds = new ArrayList<>();
        worlds.add(new Object());
        adapter = new WorldAdapter(worlds, this);
        RecyclerView worldsStrip = findViewById(R.id.recycler_worlds);
        // Change animations are off, so updated items redraw in place instead of cross-fading.
        // requireNonNull fails fast if the strip has no SimpleItemAnimator.
        SimpleItemAnimator animator = ((SimpleItemAnimator) worldsStrip.getItemAnimator());
        Objects.requireNonNull(animator).setSupportsChangeAnimations(false);
        CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(this, RecyclerView.HORIZONTAL, false);
        worldsStrip.setLayoutManager(layoutManager);
        worldsStrip.setAdapter(adapter);
        // Snaps the nearest item to the center after a scroll, and setMaxFlingDistance(10) caps
        // how far a fling can travel.
        snapHelper = new GravitySnapHelper(Gravity.CENTER);
        snapHelper.setMaxFlingDistance(10);
        snapHelper.attachToRecyclerView(worldsStrip);
        // The listener gets the same layout manager the strip uses, plus this activity, whose
        // onLoadMore performs the request for the next page.
        worldsStrip.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
        RepositoryImpl repository = ((App) getApplicationContext()).getRepository();
        LoadStateHolder billing = new LoadStateHolder(this);
        // Built last, after every view field is set. The button lambdas read the presenter field
        // at click time, so they see this instance.
        presenter = new WorldsPresenter(this, repository, billing);
    }

    @Override
    public void onDestroy() {
        // The billing holder is released before super.onDestroy. The null check skips the call
        // when the presenter holds no billing object.
        LoadStateHolder billing = ((WorldsPresenter) presenter).billing;
        if (billing != null) {
            billing.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void openNews() {
        NewsActivity.start(this);
    }

    @Override
    public void showOffline() {
        String message = getResources().getString(R.string.text_internet_connection_error);
        AppUtils.showMessage(this, rootLayout, message);
    }

    /**
     * Opens BillingActivity with false as its flag. onView and onShare call this when no purchase
     * is recorded.
     */
    @Override
    public void hideLoading() {
        BillingActivity.start(this, false);
    }

    @Override
    public void setRefreshing(boolean value) {
        // INVISIBLE keeps the bar's space in the layout, so hiding it does not shift other views.
        progressBar.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showPage(int value) {
        // Scrolls through the snap helper, so the target position ends up centered like a manual
        // snap.
        snapHelper.smoothScrollToPosition(value);
    }

    @Override
    public void onLoadMore() {
        // The adapter's count is the offset for the next page of 20. worlds.size() also counts the
        // placeholder and is stored as count before the request. The callback captures
        // loadedCount, so the result is tied to the offset it was asked for.
        int loadedCount = adapter.countWorlds();
        // Example: if countWorlds returns 20 while the list holds the placeholder plus 20 worlds,
        // count becomes 21 and loadWorlds asks for 20 starting at offset 20.
        WorldsPresenter presenter = (WorldsPresenter) this.presenter;
        presenter.count = worlds.size();
        WorldRangeTask.Callback callback = result -> presenter.updateWorlds(loadedCount, result);
        ((RepositoryImpl) presenter.model).loadWorlds(20, loadedCount, callback);
    }

    @Override
    public void notifyDataChanged() {
        // A full refresh. It is the only adapter notification in this class, since showWorlds and
        // setLoading change state without notifying.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean value) {
        adapter.showProgress = value;
    }

    @Override
    public void showWorlds(List<Object> page) {
        worlds.addAll(page);
    }

    @Override
    public void onView(World world) {
        WorldsPresenter presenter = (WorldsPresenter) this.presenter;
        // Showing the ID requires a recorded purchase. Without one, the billing screen opens
        // instead of the dialog.
        if (presenter.billing.isPurchased()) {
            presenter.view.showWorldDetails(world);
        } else {
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onDescription(World world) {
        showInfoDialog(world);
    }

    @Override
    public void showWorldDetails(World world) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_id);
        // requestWindowFeature has to run before setContentView, which Android enforces. The
        // transparent drawable replaces the dialog window's default background, so only the
        // layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Kept in a final local so the copy lambda copies the same ID the dialog displays.
        final String id = world.worldId;
        TextView idTextView = dialog.findViewById(R.id.dialog_text_id);
        idTextView.setText(id);

        TextView titleTextView = dialog.findViewById(R.id.dialog_world_title);
        titleTextView.setText(world.title);

        Button copyButton = dialog.findViewById(R.id.dialog_btn_copy);
        copyButton.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label and the confirmation message use the same string resource. The dialog
            // closes once the ID is copied.
            ClipData clip = ClipData.newPlainText(getString(R.string.message_copied_text), id);
            clipboard.setPrimaryClip(clip);
            String message = getString(R.string.message_copied_text);
            AppUtils.showMessage(this, rootLayout, message);
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void onShare(World world) {
        WorldsPresenter presenter = (WorldsPresenter) this.presenter;
        // The same purchase check as onView, applied to sharing.
        if (presenter.billing.isPurchased()) {
            presenter.view.showWorld(world);
        } else {
            presenter.view.hideLoading();
        }
    }

    /**
     * Unlike onView and onShare, this dialog is not gated on billing. It shows the title and
     * description, and the close button dismisses it.
     */
    public void showInfoDialog(World world) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleTextView = dialog.findViewById(R.id.dialog_info_world_title);
        TextView descriptionTextView = dialog.findViewById(R.id.dialog_text_description);
        ImageButton closeButton = dialog.findViewById(R.id.dialog_btn_close);
        closeButton.setOnClickListener(view -> dialog.dismiss());
        titleTextView.setText(world.title);
        descriptionTextView.setText(world.description);

        dialog.show();
    }

}
