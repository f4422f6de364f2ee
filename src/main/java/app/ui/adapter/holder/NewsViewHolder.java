/*
 * Holds a news card's title, date and content TextViews, looked up once by id so that binding does
 * not search the view tree again.
 */
package app.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.vrchat.worolds.online.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView date;
    public TextView content;

    public NewsViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.news_title);
        date = view.findViewById(R.id.news_date);
        content = view.findViewById(R.id.news_content);
    }
}
