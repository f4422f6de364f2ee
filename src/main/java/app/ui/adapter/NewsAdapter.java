/*
 * Adapts a mixed list to a RecyclerView. NewsItem entries render as news cards, and one extra row
 * after the last entry shows a progress bar. getItemViewType returns 2 for news and 1 otherwise,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. showProgress
 * is read only at bind time, so the caller must rebind the footer after changing it.
 */
package app.ui.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.entity.NewsItem;
import app.ui.adapter.holder.NewsViewHolder;
import app.ui.adapter.holder.ProgressViewHolder;

import com.dravinor.vrchat.worolds.online.R;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Object> items;
    public boolean showProgress = false;

    public NewsAdapter(List<Object> list) {
        this.items = list;
    }

    /**
     * Position items.size() is the footer row that getItemCount adds. Entries that are not
     * NewsItem also get type 1, so they show as progress rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return 1;
        } else {
            if (items.get(position) instanceof NewsItem) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        if (viewType == 2) {
            view = inflater.inflate(R.layout.model_news, parent, false);
            return new NewsViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.model_empty, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    /**
     * Counts only NewsItem entries, so a list holding 3 news items and 1 other object returns 3.
     */
    public int countNewsItems() {
        List<NewsItem> newsItems = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof NewsItem) {
                newsItems.add((NewsItem) item);
            }
        }
        return newsItems.size();
    }

    @Override
    public int getItemCount() {
        // The count is one more than the list, so an empty list still yields a single footer row.
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int type = holder.getItemViewType();

        if (type == 2) {

            NewsViewHolder vH = (NewsViewHolder) holder;

            NewsItem data = (NewsItem) items.get(position);

            vH.title.setText(data.title);
            vH.date.setText(data.date);
            // The description is parsed as HTML, so its markup shows as styled text rather than
            // raw tags.
            Spanned span = Html.fromHtml(data.description);
            vH.content.setText(span);
        } else {
            ProgressViewHolder pH = (ProgressViewHolder) holder;
            if (showProgress) {
                pH.progressBar.setVisibility(View.VISIBLE);
            } else {
                pH.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }
}
